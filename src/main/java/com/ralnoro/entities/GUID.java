/*
 * Entity keys are random UUIDs in their standard 36-character hyphenated text form.
 */
package com.ralnoro.entities;

import java.util.UUID;

/**
 * Generates entity keys.
 */
public class GUID {
	/**
	 * Creates a new globally unique identifier.
	 * @return String A new unique string on each call.
	 */
	public static String newGUID() {
		return UUID.randomUUID().toString();
	}
}
