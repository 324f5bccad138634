package com.zenvetix.andengine.config.base;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One element of an XML config file. The element's attributes go to the registered
 * AttributeListeners; a child element is read when its tag equals the simple class name of a class
 * registered with addChildListener, other children are ignored. The root tag is not checked.
 */
public abstract class ConfigItem {
	private final Map<String, AttributeListener> mAttributeListeners = new HashMap<>();
	private final Map<String, Class<? extends ConfigItem>> mChildListeners = new HashMap<>();
	private final List<ConfigItem> mChildren = new ArrayList<>();
	private boolean mListenersReady;

	public ConfigItem() {
	}

	/**
	 * Registers the attribute listeners of this item (called once, before the first element is read).
	 */
	protected abstract void initAttributeListener();

	/**
	 * Registers the child classes of this item (called once, before the first element is read).
	 */
	protected abstract void initChildListener();

	protected void addAttributeListener(AttributeListener pListener) {
		mAttributeListeners.put(pListener.getName(), pListener);
	}

	protected void addChildListener(Class<? extends ConfigItem> pClass) {
		mChildListeners.put(pClass.getSimpleName(), pClass);
	}

	/**
	 * The children read as exactly this class, in document order.
	 */
	@SuppressWarnings("unchecked")
	public <T extends ConfigItem> List<T> getChildren(Class<T> pClass) {
		List<T> result = new ArrayList<>();
		for (ConfigItem child : mChildren) {
			if (child.getClass() == pClass) {
				result.add((T) child);
			}
		}
		return result;
	}

	/**
	 * All children, in document order.
	 */
	public List<ConfigItem> getChildren() {
		return Collections.unmodifiableList(mChildren);
	}

	/**
	 * Reads this item from an XML asset of the running activity (e.g. "config/GameConfig.xml").
	 * Throws IllegalArgumentException when the asset is missing or is not well-formed XML.
	 */
	public void load(String pAssetPath) {
		try (InputStream in = WSWAndEngineActivity.getInstance().getAssets().open(pAssetPath)) {
			load(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read config asset " + pAssetPath, e);
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("Cannot read config asset " + pAssetPath + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Reads this item from an XML stream; the stream is not closed.
	 */
	public void load(InputStream pInput) {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(false);
			factory.setIgnoringComments(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(pInput);
		} catch (Exception e) {
			throw new IllegalArgumentException("XML parse error: " + e.getMessage(), e);
		}
		read(document.getDocumentElement());
	}

	private void ensureListeners() {
		if (!mListenersReady) {
			mListenersReady = true;
			initAttributeListener();
			initChildListener();
		}
	}

	/**
	 * Applies one element's attributes to this item and reads its registered children.
	 */
	protected void read(Element pElement) {
		ensureListeners();
		NamedNodeMap attributes = pElement.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			AttributeListener listener = mAttributeListeners.get(attribute.getNodeName());
			if (listener != null) {
				listener.setAttribute(this, attribute.getNodeValue());
			}
		}
		NodeList nodes = pElement.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Class<? extends ConfigItem> childClass = mChildListeners.get(node.getNodeName());
			if (childClass != null) {
				ConfigItem child = newInstance(childClass);
				child.read((Element) node);
				mChildren.add(child);
			}
		}
	}

	private static ConfigItem newInstance(Class<? extends ConfigItem> pClass) {
		try {
			Constructor<? extends ConfigItem> ctor = pClass.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Config class " + pClass.getName() + " needs a no-argument constructor", e);
		}
	}

	/**
	 * Parses "true"/"false" (case-insensitive; anything else is false).
	 */
	protected static boolean parseBoolean(String pValue) {
		return Boolean.parseBoolean(pValue.trim());
	}

	/**
	 * Parses "#RRGGBB" into an opaque ARGB int.
	 */
	public static int parseColor(String pValue) {
		return 0xFF000000 | Integer.parseInt(pValue.trim().substring(1), 16);
	}
}
