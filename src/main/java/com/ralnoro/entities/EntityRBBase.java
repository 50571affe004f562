/*
 * Builds a bundle base name from the runtime class's package, then fetches strings through
 * ResourceBundle for the default locale or a given one. Because getClass() is used, a subclass in
 * another package reads the bundle in its own package.
 */
package com.ralnoro.entities;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Reads string resources from a resource bundle in the package of the subclass.
 */
public class EntityRBBase {
	private String bundleName;

	/**
	 * Constructor.
	 * @param baseName the bundle's base name within the subclass's package, such as "Resources".
	 */
	public EntityRBBase(String baseName) {
		// getClass() is the concrete subclass, so the bundle is found next to it, not next to
		// EntityRBBase.
		bundleName = getClass().getPackage().getName() + "." + baseName;
	}

	/**
	 * Gets the string for a key in the default locale.
	 * @param key the resource key.
	 * @return String The resource.
	 */
	protected String _getStringResource(String key) {
		// ResourceBundle.getString throws MissingResourceException for an unknown key; no fallback
		// is applied.
		return _getResources().getString(key);
	}

	/**
	 * Gets the string for a key in the given locale.
	 * @param key the resource key.
	 * @param locale the locale of the resource.
	 * @return String The resource.
	 */
	protected String _getStringResource(String key, Locale locale) {
		return ResourceBundle.getBundle(bundleName, locale).getString(key);
	}

	/**
	 * Gets the resource bundle for the default locale.
	 * @return ResourceBundle The bundle.
	 */
	protected ResourceBundle _getResources() {
		return ResourceBundle.getBundle(bundleName);
	}
}
