package com.ralnoro.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <code>BaseAttributeDescriptor</code> is the base class for
 * classes that define properties of an attribute.
 */
public class BaseAttributeDescriptor implements Serializable,
                                                BaseAttributeDescriptorInterface {
    final static long serialVersionUID = 4233132649438731517L;

    /**
     * Constructor.
	 */
    public BaseAttributeDescriptor() {
       this(null);
    }

	/**
     * Constructor.
	 * @param name the attribute descriptor's name
	 */
    public BaseAttributeDescriptor(String name) {
        // A null name leaves name null. getLabel and getDescription then fall back to null.
        if (name != null)
            this.setName(name);
    }

	// Members
    private String name;
    private String configurationXML;
    /**
     * These maps stay null until the first setter or map getter call creates them through
     * EntityUtil.newMap.
     */
    private Map labelMappings;
    private Map descriptionMappings;
    private Map customizerMappings;
    private Map smallIconURLMappings;
    private Map largeIconURLMappings;

    /**
     * Gets the name of this attribute descriptor.
     *
     * @return String The name of this attribute descriptor. This
     * must be unique with only a single instance of the same
     * attribute descriptor anywhere within
     * a <code>AttributeDescriptorsInterface</code> collection.
     */
    public String getName() {
            return name;
        }

    /**
     * Sets the name of this attribute descriptor.
     *
     * @param name The new name of this attribute descriptor. This must be unique
     * with only a single instance of the same attribute descriptor
     * anywhere within a <code>AttributeDescriptorsInterface</code>
     * collection.
     */
    public void setName(String name) {
            this.name = name;
        }

    /**
     * Gets the label for this attribute descriptor as specified by the
     * locale.
     * @param locale the <code>Locale</code> object of the label.
     * @return String The label of this attribute descriptor as specified by
     * <code>locale</code>.
     */
    public String getLabel(Locale locale) {
        // Lookup order is an exact locale match, then the null key as a wildcard, then the name.
        // For example, with labels {null: "Total"}, a request for Locale.FRENCH returns "Total".
        // Because containsKey is used, a null label stored for the exact locale returns null
        // instead of falling back.
        if (labelMappings != null) {
            // We have a label map to search.
            if (labelMappings.containsKey(locale))
                // Within the Map there is an exact key match for this locale.
                return (String)(labelMappings.get(locale));
            else if (labelMappings.containsKey(null))
                // Check the map using null as a locale wild card.
                return (String)(labelMappings.get(null));

            return getName(); // default
        } else
            return getName(); // default
        }

 
    /**
     * Sets the label for this attribute descriptor as specified by the
     * locale.
     *
     * @param locale the <code>Locale</code> object of the label.
     * @param label The new label of this attribute descriptor as specified by
     * <code>locale</code>.
     *
     */
	public void setLabel(Locale locale, String label){
		// A null locale stores the wildcard label used for every locale without its own entry.
		getLabels().put(locale, label);
	}

	/**
	 * Gets the <code>Map</code> containing the labels for this attribute descriptor.
	 * The keys of this <code>Map</code> are <code>Locale</code> objects.
	 *
	 * @return Map The <code>Map</code> object containing the labels for this
	 * attribute descriptor.
	 */
    public Map getLabels(){
		// Returns the live map, creating it if needed, so changes to it affect getLabel directly.
		// An empty map still falls back to the name.
		if (labelMappings == null)
			labelMappings = EntityUtil.newMap();
		return labelMappings;
	}

    /**
     * Gets the description for this attribute descriptor as specified by the
     * locale.
     *
     * @param locale the <code>Locale</code> object of the description.
     * @return String The description of this attribute descriptor as specified
     * by <code>locale</code>.
     */
    public String getDescription(Locale locale) {
        // The fallback goes through getLabel, so a missing description yields the label, then the
        // name.
        if (descriptionMappings != null) {
            // We have a description map to search.
            if (descriptionMappings.containsKey(locale))
                // Within the Map there is an exact key match for this
                // locale.
                return (String)(descriptionMappings.get(locale));
            else if (descriptionMappings.containsKey(null))
                // Check the map using null as a locale wild card.
                return (String)(descriptionMappings.get(null));

            return getLabel(locale); // default.
        } else
            return getLabel(locale); // default.
        }


    /**
     * Sets the description for this attribute descriptor as specified by the
     * locale.
     *
     * @param locale the <code>Locale</code> object of the description.
     * @param description The description of this attribute descriptor as specified
     * by <code>locale</code>.
     *
     */
	public void setDescription(Locale locale, String description) {
		// A null locale stores the wildcard description.
		getDescriptions().put(locale, description);
    }

	/**
	 * Gets the <code>Map</code> containing the descriptions for this attribute
	 * descriptor. The keys of this <code>Map</code> are <code>Locale</code>
	 * objects.
	 *
	 * @return Map The <code>Map</code> object containing the descriptions for
	 * this attribute descriptor.
	 */
    public Map getDescriptions(){
		if (descriptionMappings == null)
			descriptionMappings = EntityUtil.newMap();
		return descriptionMappings;
	}

    /**
     * Gets the client-side customizer for this attribute descriptor within
     * the specified context. This method is used by clients to retrieve
     * the customizer information as needed.
     *
     * @param context The <code>String</code> containing the context to do
     * the searching. For instance, if there is a Java customizer, and a
     * JavaScript customizer, "Java" and "JavaScript" would be the contexts.
     * These contexts are defined as constants in
     * <code>EntityContextInterface</code>. You can extend the context by
     * defining additional string constants.
     * @return String The client-side customizer for this attribute descriptor
     * as specified by the context.
     */
    public String getCustomizer(String context) {
        // There is no wildcard or name fallback here. An unmapped context returns null.
        if (customizerMappings != null)
            return (String)customizerMappings.get(context);
        else
            return null;
    }

    /**
     * Sets the client-side customizer for this attribute descriptor within
     * the specified context. This method is used by clients to set
     * the customizer information.
     *
     * @param context The <code>String</code> containing the context to do
     * the searching. For instance, if there is a Java customizer, and a
     * JavaScript customizer, "Java" and "JavaScript" would be the contexts.
     * These contexts are defined as constants in
     * <code>EntityContextInterface</code>. You can extend the context by
     * defining additional string constants.
     * @param customizer The new client-side customizer for this attribute
     * descriptor as specified by the context. You can set the customizer
     * to any string value.
     *
     */
	public void setCustomizer(String context, String customizer) {
		getAttributeCustomizers().put(context, customizer);
    }

	/**
	 * Gets the <code>Map</code> containing the customizers for this attribute
	 * descriptor. The keys of this <code>Map</code> are <code>String</code>
	 * objects.
	 *
	 * @return Map The <code>Map</code> object containing the customizers for
	 * this attribute descriptor.
	 */
    public Map getAttributeCustomizers(){
		// Returns the live map with String context keys, creating it on first use.
		if (customizerMappings == null)
			customizerMappings = EntityUtil.newMap();
		return customizerMappings;
	}

    /**
     * Gets all of the customizer contexts that this attribute descriptor
     * contains. A customizer may have several customizers associated with it.
     * For example, it may have a Java context customizer, and a COM context
     * customizer, or even both. Or, it may simply have a JavaScript context, and
     * so on.
     *
     * @return List The <code>List</code> object containing the list of contexts
     * the attribute descriptor contains.
     *
     */
    public List getAttributeCustomizerContexts(){
        // Copies the keys into a new list, which is empty when no customizer was ever set.
        ArrayList contexts = new ArrayList();
		
        if (customizerMappings != null){
            Iterator iter = customizerMappings.keySet().iterator();
            String c = null;
			
            while (iter.hasNext()){
                c = (String)iter.next();
                contexts.add(c);
            }
			
            return contexts;
        }
		
        return contexts;
    }

    /**
     * Gets an XML string containing customizer information for this
     * attribute descriptor.
     *
     * @return String The XML string containing customizer information.
     */
    public String getConfigurationXML() {
		return configurationXML;
	}


    /**
     * Sets an XML string containing customizer information for this
     * attribute descriptor.
     *
     * @param configurationXML The XML string containing customizer information.
     */
	public void setConfigurationXML(String configurationXML) {
		this.configurationXML = configurationXML;
	}

    /**
     * Gets the URL representing a small icon to associate with this
     * attribute descriptor.
     *
     * @param locale the <code>Locale</code> object of the icon.
     * @return String The URL for a small icon's location, returned as
     * a <code>String.</code>
     *
     */
    public String getSmallIconURL(Locale locale) {
        // Falls back to the null-key entry, and returns null if there is none. Unlike labels,
        // there is no name fallback.
        if (smallIconURLMappings!=null){
            if (smallIconURLMappings.containsKey(locale))
                return (String)smallIconURLMappings.get(locale);
            else
                return (String)smallIconURLMappings.get(null);
        }
        
        return null;
    }

    /**
     * Sets the URL for a small icon to be associated with this
     * attribute descriptor.
     *
     * @param locale the <code>Locale</code> object of the icon.
     * @param smallIconURL The new small icon URL for this attribute
     * descriptor, specified as a <code>String</code>.
     */
	public void setSmallIconURL(Locale locale, String smallIconURL) {
		getSmallIconURLs().put(locale, smallIconURL);
    }

	/**
	 * Gets the <code>Map</code> containing the small icon URLs for this
	 * attribute descriptor. The keys of this <code>Map</code> are
	 * <code>Locale</code> objects.
	 *
	 * @return Map The <code>Map</code> object containing the small icon
	 * URLs for this attribute descriptor.
	 */
    public Map getSmallIconURLs(){
		// Returns the live map, creating it on first use.
		if (smallIconURLMappings == null)
			smallIconURLMappings = EntityUtil.newMap();
		return smallIconURLMappings;
	}

	/**
     * Gets the URL representing a large icon to associate with this
     * attribute descriptor.
     *
     * @param locale the <code>Locale</code> object of the icon.
     * @return String The URL for a large icon's location, returned
     * as a <code>String.</code>
     *
     */
    public String getLargeIconURL(Locale locale) {
        // Same fallback as getSmallIconURL: the exact locale, then the null key, then null.
        if (largeIconURLMappings!=null) {
            if (largeIconURLMappings.containsKey(locale))
                return (String)largeIconURLMappings.get(locale);
            else
                return (String)largeIconURLMappings.get(null);
        }
        
        return null;
    }

    /**
     * Sets the URL for a large icon to be associated with
     * this attribute descriptor.
     *
     * @param locale the <code>Locale</code> object of the icon.
     * @param largeIconURL The URL for a large icon's location,
     * specified as a <code>String.</code>
     *
     */
	public void setLargeIconURL(Locale locale, String largeIconURL) {
		getLargeIconURLs().put(locale, largeIconURL);
    }

	/**
	 * Gets the <code>Map</code> containing the large icon URLs for this
	 * attribute descriptor. The keys of this <code>Map</code> are
	 * <code>Locale</code> objects.
	 *
	 * @return Map The <code>Map</code> object containing the large icon
	 * URLs for this attribute descriptor.
	 */
    public Map getLargeIconURLs(){
		// Returns the live map, creating it on first use.
		if (largeIconURLMappings == null)
			largeIconURLMappings = EntityUtil.newMap();
		return largeIconURLMappings;
	}
}
