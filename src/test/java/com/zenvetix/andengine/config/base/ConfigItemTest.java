package com.zenvetix.andengine.config.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.scene.ButtonConfig;
import com.zenvetix.andengine.config.scene.EntityConfig;
import com.zenvetix.andengine.config.scene.LayerConfig;
import com.zenvetix.andengine.config.scene.PushButtonConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.config.scene.SpriteConfig;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The framework's data reader, through a scene data file.
 */
public class ConfigItemTest {
	private static SceneConfig read(String pXml) {
		SceneConfig config = new SceneConfig();
		config.load(new ByteArrayInputStream(pXml.getBytes(StandardCharsets.UTF_8)));
		return config;
	}

	private static String id(ConfigItem pItem) {
		return pItem instanceof EntityConfig ? ((EntityConfig) pItem).getId() : ((TextureRegionConfig) pItem).getId();
	}

	private static List<String> ids(List<? extends ConfigItem> pItems) {
		return pItems.stream().map(ConfigItemTest::id).collect(Collectors.toList());
	}

	@Test
	public void attributesAndRegisteredChildrenInDocumentOrder() {
		SceneConfig scene = read("<AnyRoot>"
				+ "<TextureRegionConfig id='bg' file='texture/bg_en.png'/>"
				+ "<SpriteConfig id='s1' x='1.5' y='-2' visible='false' size='9'/>"
				+ "<Unknown id='u'/>"
				+ "<ButtonConfig id='b'/>"
				+ "<PushButtonConfig id='p' event='sound_change'/>"
				+ "<LayerConfig id='L'><SpriteConfig id='inner'/><TextureRegionConfig id='t'/></LayerConfig>"
				+ "<SpriteConfig id='s2'/>"
				+ "</AnyRoot>");
		// unknown tags are skipped, the root tag is not checked
		assertEquals(List.of("bg", "s1", "b", "p", "L", "s2"), ids(scene.getChildren()));
		// by exact class: subclasses (ButtonConfig, PushButtonConfig) are not included
		assertEquals(List.of("s1", "s2"), ids(scene.getChildren(SpriteConfig.class)));
		assertEquals(List.of("b"), ids(scene.getChildren(ButtonConfig.class)));

		SpriteConfig s1 = scene.getChildren(SpriteConfig.class).get(0);
		assertEquals(1.5f, s1.getX(), 0);
		assertEquals(-2f, s1.getY(), 0);
		assertFalse(s1.isVisible());
		assertTrue(scene.getChildren(SpriteConfig.class).get(1).isVisible());
		assertEquals("texture/bg_en.png", scene.getChildren(TextureRegionConfig.class).get(0).getFile());
		// inherited and own attribute listeners; the event defaults to the id
		assertEquals("b", scene.getChildren(ButtonConfig.class).get(0).getEvent());
		assertEquals("sound_change", scene.getChildren(PushButtonConfig.class).get(0).getEvent());
		// a layer reads only the children registered on it
		assertEquals(List.of("inner"), ids(scene.getChildren(LayerConfig.class).get(0).getChildren()));
	}

	@Test
	public void malformedXmlIsRejected() {
		assertThrows(IllegalArgumentException.class, () -> read("<SceneConfig><SpriteConfig id='a'></SceneConfig>"));
	}
}
