package com.zenvetix.andengine.util;

import android.content.Context;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * App-private files of the running activity, by bare file name.
 */
public final class FileUtil {
	private FileUtil() {
	}

	/**
	 * Opens the file for reading, or returns null when it does not exist.
	 */
	public static FileInputStream openInput(String pName) {
		try {
			return WSWAndEngineActivity.getInstance().openFileInput(pName);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * Opens the file for writing, replacing its contents.
	 */
	public static FileOutputStream openOutput(String pName) throws FileNotFoundException {
		return WSWAndEngineActivity.getInstance().openFileOutput(pName, Context.MODE_PRIVATE);
	}
}
