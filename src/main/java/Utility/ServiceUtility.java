package Utility;

import java.util.Random;

public class ServiceUtility {

	/**
	 * Returns "" for null, otherwise the object itself, so callers can call toString() on it.
	 */
	public static Object chkNull(Object pData) {
		return (pData == null ? "" : pData);
	}

	/**
	 * Random whole number from min to max, both included.
	 */
	public static int randInt(int min, int max) {
		return new Random().nextInt((max - min) + 1) + min;
	}
}
