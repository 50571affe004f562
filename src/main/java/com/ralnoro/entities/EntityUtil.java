/*
 * One factory gives every descriptor and type map the same HashMap behaviour: unordered,
 * unsynchronised, null keys allowed.
 */
package com.ralnoro.entities;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers shared by the entity classes.
 */
public class EntityUtil {
	/**
	 * Creates the map used for descriptors and types.
	 * @return Map A new empty map that accepts a null key, such as the wildcard locale.
	 */
	public static Map newMap() {
		return new HashMap();
	}
}
