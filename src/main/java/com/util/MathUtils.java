package com.util;

/**
 * Small maths helpers.
 */
public final class MathUtils {

	private MathUtils() {
	}

	/**
	 * The value, moved into min..max when it lies outside.
	 */
	public static <T extends Comparable<T>> T clamp(T value, T min, T max) {
		if (value.compareTo(min) < 0)
			return min;
		return value.compareTo(max) > 0 ? max : value;
	}
}
