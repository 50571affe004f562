/*
 * Two marker objects let the dynamic attribute store tell an attribute set to null apart from one
 * never set. map swaps null for a private marker on the way in, and unmap swaps it back.
 * NO_SUCH_OBJECT is compared by identity to signal absence.
 */
package com.ralnoro.entities;

/**
 * Markers and mappings for the values kept in an entity's dynamic attribute store.
 */
public class RemoteEntity {
	/**
	 * Stands for an attribute that does not exist. No caller's value equals it.
	 */
	public static final Object NO_SUCH_OBJECT = new Object();

	/**
	 * Stored in place of null, so that an attribute set to null still exists.
	 */
	private static final Object NULL_VALUE = new Object();

	/**
	 * Maps a value going into the dynamic store.
	 * @param value The attribute's value, which may be null.
	 * @return Object The value to store, never null.
	 */
	public static Object map(Object value) {
		return value == null ? NULL_VALUE : value;
	}

	/**
	 * Maps a stored value coming out of the dynamic store.
	 * @param value The stored value.
	 * @return Object The attribute's value, null for an attribute set to null.
	 */
	public static Object unmap(Object value) {
		return value == NULL_VALUE ? null : value;
	}
}
