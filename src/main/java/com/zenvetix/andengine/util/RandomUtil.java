package com.zenvetix.andengine.util;

import java.util.Random;

/**
 * Random numbers.
 */
public final class RandomUtil {
	private static Random sRandom = new Random();

	private RandomUtil() {
	}

	/**
	 * A random int from pMin to pMax, both included.
	 */
	public static int getInteger(int pMin, int pMax) {
		return pMin + sRandom.nextInt(pMax - pMin + 1);
	}
}
