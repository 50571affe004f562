package com.ralnoro.entities;

import com.ralnoro.codepolicy.SASScope;

import java.util.Locale;
import java.util.ResourceBundle;

@SASScope
public final class EntityRB extends EntityRBBase {
	/**
	 * A single instance, created at class load, serves all the static lookups.
	 */
	private static EntityRB rb = new EntityRB(); // singleton

	public EntityRB() {
		// "Resources" is the bundle base name passed to EntityRBBase.
		super("Resources");
	}

	// Concatenates classKey and subKey into one key and calls _getStringResource(String)
	public static String getStringResource(String classKey, String subKey) {
		// The keys are joined with no separator, so "a" and "b" look up "ab".
		return rb._getStringResource(classKey + subKey);
	}

	// Calls _getStringResource(String)
	public static String getStringResource(String key) {
		return rb._getStringResource(key);
	}

	// Static convenience method to get string resource for a particular key and locale.
	public static String getStringResource(String classKey, String subKey, Locale locale) {
		return rb._getStringResource(classKey + subKey, locale);
	}

	public static String getStringResource(String key, Locale locale) {
		return rb._getStringResource(key, locale);
	}

	/**
	 * Returns the resource bundle of this class.
	 */
	public static ResourceBundle getResources() {
		return rb._getResources();
	}

}
