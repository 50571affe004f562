package com.ralnoro.entities;

import com.ralnoro.codepolicy.SASScope;

import java.sql.Types;
import java.util.List;
import java.util.Map;

/** A descriptor of an attribute of a configurable entity.
 * It holds the attribute's type, its default value, its display flags,
 * its editors and validators per context, and its supplemental properties.
 */
@SASScope("ALL")
public class AttributeDescriptor extends BaseAttributeDescriptor implements 
java.io.Serializable, AttributeDescriptorInterface {
	
	private Object value;
	private Object defaultValue;
	private boolean visible;
	private boolean modifiable;
	private boolean expert;
	private boolean required;
	private boolean property;
	private boolean defaultValueHasBeenSet;

	private AttributeTypeInterface attributeType;
	private String editor;
	private Map editorMappings;
	private Map validatorMappings;
    protected Map supplementalProperties;
    
    /** Supplemental properties given at construction, used as the starting values */
    private Map defaultSupplementalProperties;
	
	/** Prefix of the resource bundle keys used by this class. */
	public final static String RB_KEY = "AttributeDescriptor.";    

	/** Constructor for a descriptor without a name.
	 */
	public AttributeDescriptor() {
        // Delegates so that the visible and modifiable defaults are set in one place.
        this(null);
	}	

	/** Constructor 
	 * @param name 
	 * 		the attribute name
	 */
	public AttributeDescriptor(String name) {
		// A new descriptor is visible and modifiable; expert, required and property start false.
		setName(name);
		modifiable = true;
		visible = true;
	}
	
    /**
     * Constructor with starting supplemental properties, which may be null. Throws
     * IllegalArgumentException if the map has a null key.
     */
    public AttributeDescriptor(String name, Map supplementalProperties) {
        setName(name);
        modifiable = true;
        visible = true;
        
        // A null map is allowed and means no defaults. Only a null key is rejected.
        if(supplementalProperties != null && supplementalProperties.containsKey(null)) {
            throw new IllegalArgumentException(EntityRB.getStringResource(RB_KEY,
            "nullSupplementalPropertyName.ex.txt"));
        }        
        
        // The caller's map is kept by reference, so changes made to it before the first
        // getSupplementalProperties() call are visible.
        this.defaultSupplementalProperties = supplementalProperties;
    }

	/** Returns true if this attribute is NOT suppressed from viewing in the
	 * user interface. True indicates it will be displayed to the user.
	 * @return boolean
	 */
	public boolean isVisible() {
		return visible;
	}

	/** Sets whether this attribute instance should be exposed to the user.
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

    /** Returns true if this attribute's editor is the properties sheet,
     * as opposed to a custom editor.
     */
    public boolean isProperty() {
        return property;
    }

    
    /** Sets whether this attribute's value should be edited in the properties sheet. */
    public void setProperty(boolean property) {
        this.property = property;
    }

	/** Returns true if this attribute can be modified by the user in the
	 * user interface.
	 * @return boolean
	 */
	public boolean isModifiable() {
		return modifiable;
	}

	/** Sets whether this attribute can be modified.
	 * @param modifiable
	 */
	public void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
	}

	/** Returns true if this attribute is an expert one which is not normally
	 * modified during casual use.
	 * @return boolean
	 */
	public boolean isExpert() {
		return expert;
	}

	/** Sets whether this attribute will be hidden in casual mode.
	 * @param expert
	 */
	public void setExpert(boolean expert) {
		this.expert = expert;
	}

	/** Returns true if this attribute requires a value to be set before
	 * the attribute container can be committed back to this descriptor.
	 * @return boolean
	 */
	public boolean isRequired() {
		return required;
	}

	/** Sets whether this attribute is required to have a value set.
	 * @param required
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/** Returns the type of this attribute. If the type is
	 * AttributeTypeFactory.NULL_ATTRIBUTE_TYPE, a new unnamed AttributeType
	 * is returned instead. Returns null if no type has been set.
	 * @return AttributeTypeInterface
	 */
	public AttributeTypeInterface getType() {
		
		// The sentinel type is never handed out: each call builds a new unnamed AttributeType, so
		// two calls return different objects and only equals() can compare them.
		if( attributeType == AttributeTypeFactory.NULL_ATTRIBUTE_TYPE){
			return new AttributeType(null, Types.NULL, null);

		}
		else{
			// Returns null when no type has been set.
			return attributeType;
		}

	}

	/** Sets the new type of this attribute.
     * If a default value was set explicitly and the type changes, the default
     * is converted to the new type when it is valid for it.
     * 
	 * @param attributeType The new AttributeTypeInterface for this descriptor.
	 */
	public void setType(AttributeTypeInterface attributeType) {
		
		// This goes through getType(), so a stored sentinel counts as a type that is present and
		// is handled by the branches below.
		AttributeTypeInterface at = getType();
		if (at == null)
			this.attributeType = attributeType;
		else if (isDefaultValueHasBeenSet()) {
			// need to validate the default against the new type
			if (!at.equals(attributeType)) {
				// The new type must be stored before the default is read, because
				// getStringDefault() formats with getType() and so uses the new type.
				this.attributeType = attributeType;
				// Update the default value format to match the new
				// attribute type, if possible. Do not set an invalid
				// value for the default.
                at = getType();
                
                String defaultValue = getStringDefault();
                
				// If the converted string is invalid for the new type, the old default object
				// stays and defaultValueHasBeenSet remains true.
				if (AttributeTypeUtility.validateDefaultValue(defaultValue, at, true, getName()))
					this.defaultValue = AttributeTypeUtility.transformAttributeValue(defaultValue, this);
            }
			else {
				this.attributeType = attributeType;
			}
		}
		else {
			this.attributeType = attributeType;
		}
	}

    /** Returns the default value of this attribute as a String in SAS format,
     * or null if no default value is held.
     * 
     * @see #getDefault()
	 */
    public String getStringDefault() {
        // A null default gives null without consulting the type.
        if (defaultValue == null)
            return null;

        // A non-null default is formatted with the current type, which may have changed since the
        // default was stored.
        return AttributeTypeUtility.transformValueToSASFormat(defaultValue, getType());
    }

	/** Returns the default value of this attribute as a Java object.
	 * If no default has been set and null is not valid for the type,
	 * a default value for the type's SQL type is created.
     * @see #getStringDefault()
	 * @return Object
	 */
    public Object getDefault() {
        AttributeTypeInterface ati = getType();

        // This tests the flag, not defaultValue, so an explicitly set null default counts as set
        // and is not replaced by a type default.
        if (isDefaultValueHasBeenSet()) {
            if (ati == null)
                return defaultValue;

            if (AttributeTypeUtility.isColorStringClass(ati)) {
                // convert the value to Color.
                return AttributeTypeUtility.convertValueToColor(defaultValue);
            }
            
            else 
                return AttributeTypeUtility.transformAttributeValue(defaultValue, this);
        }
        else {
            // A derived default is created on every call and never stored, so the flag stays
            // false.
            if (ati == null)
                 return null;

            // If there is an AttributeTypeInterface, create a default value for it.
            // First get the SQLType for the type.
            int sqlType = getType().getSQLType();
            if (AttributeTypeUtility.isNullValidForAttributeType(sqlType))
                return null;
            else
                return AttributeTypeUtility.createDefaultValue(sqlType);
        }
    }
	/** This method tries to set the default argument as this attribute's default.
	 * If the value is not valid for the current type, the previous default
	 * is left unchanged.
     * 
     * @param defaultValue the new Object value.  If it is a String, it should be 
     * in SAS format.
	 */
	public void setDefault(Object defaultValue) {
		
		AttributeTypeInterface at = getType();
		
		// The default is checked against the current type, so setting it before setType() checks
		// against no type. If it is rejected, both the old value and the flag stay unchanged.
		if (AttributeTypeUtility.validateDefaultValue(defaultValue, at, true, getName())) {
			this.defaultValue = defaultValue;
			setDefaultValueHasBeenSet(true);
		}
	}

    /** Get the fully qualified name of the AttributeEditor
        subclass defined this attribute for the given context,
        or null if the given context is not defined.
    */
    public String getEditor(final String context) {
        // Lookup does not create the map, unlike getAttributeEditors(). An unknown or null context
        // gives null.
        if (editorMappings != null) {
            if (editorMappings.containsKey(context))
                return (String)editorMappings.get(context);
            else
                return null;
        }
        else return null;
    }
    
    /**
     *  Sets the name of the AttributeEditor subclass (editor) associated with the
     *  given context for this AttributeDescriptor
     *  
     *  @param context the context to which the editor will be applied
     *  
     *  @param editor the name of the AttributeEditor subclass
     */
    public void setEditor(final String context, final String editor) {
        
        getAttributeEditors().put(context, editor);
    }

    /**
     * Return a map of all the contexts and editors associated with the 
     * AttributeDescriptor instance
     * 
     * The editors are specified by their String name
     */
    public Map getAttributeEditors() {
        // The live field is returned, so puts on the result change this descriptor's editors.
        if (editorMappings == null)
            editorMappings = EntityUtil.newMap();
        return editorMappings;
    }
    
    /** Get the attribute editor contexts defined.
     */
    public java.util.List getAttributeEditorContexts() {
        // A new list is built on each call; changing it does not alter the editor mappings.
        java.util.ArrayList list = new java.util.ArrayList();
        
        if(editorMappings != null) {
            java.util.Iterator iter = editorMappings.keySet().iterator();
            String context = null;
            
            while(iter.hasNext()) {
                context = (String) iter.next();
                list.add(context);
            }
            
            return list;

        }
        else
            return list;
    }

	/** Return the list of validators associated with the attribute for the given context.
	 *
	 * The returned list will be empty if no validators are defined for the context.
 	 * 
	 * @param context the context associated with the specific validator list
	 * @return the validator list for the context
	 */
    public List getValidators(String context) {
    	
        java.util.ArrayList list = new java.util.ArrayList();
        
        // A known context returns the stored list itself. The empty list for an unknown context is
        // new, so adding to it stores nothing.
        if (validatorMappings != null && validatorMappings.containsKey(context))
            return (List)validatorMappings.get(context);
        else
            return list;
    }

    /** Return a list of all attribute validator contexts defined.
	 * 
     * @see #getValidators
     */
    public java.util.List getValidatorsContexts() {
        // A new list is built on each call; changing it does not alter the validator mappings.
        java.util.ArrayList list = new java.util.ArrayList();
        
        if(validatorMappings != null) {
            java.util.Iterator iter = validatorMappings.keySet().iterator();
            String context = null;
            
            while(iter.hasNext()) {
                context = (String) iter.next();
                list.add(context);
            }
            
            return list;

        }
        else
            return list;
    }

    /** Associates a list of validators with a particular context for this AttributeDescriptor.
     * 
     * @param context the context to which this set of validators will be applied
     * 
     * @param validators the list of validators
	 */
    public void setValidators(final String context, final List validators) {
        if (validatorMappings == null)
            validatorMappings = EntityUtil.newMap();

        // A later call with the same context replaces the whole list.
        validatorMappings.put(context, validators);
    }

    /** Returns boolean indicating whether a default value has been set. */
    public boolean isDefaultValueHasBeenSet() {
        return defaultValueHasBeenSet;
    }

        
    /** Sets whether a default value has been set. 
     */
    public void setDefaultValueHasBeenSet(boolean defaultValueHasBeenSet) {
        this.defaultValueHasBeenSet = defaultValueHasBeenSet;
    }
    
    /**
     * @return The value of the supplemental property with the given name.
     * @param propertyName                           The name of the supplemental property.
     * @throws IllegalArgumentException              if this object does not have that property.
     * @see    #getSupplementalProperties()
     */
    public Object getSupplementalProperty(final String propertyName) {
        
		// The working map is checked first, then the construction defaults. A key mapped to null
		// in either map is found and returns null.
		if (supplementalProperties != null && supplementalProperties.containsKey(propertyName))
			return supplementalProperties.get(propertyName);
		else if(defaultSupplementalProperties != null &&
			defaultSupplementalProperties.containsKey(propertyName))
			return defaultSupplementalProperties.get(propertyName);

        // An unknown name throws rather than returning null, so check getSupplementalProperties()
        // first when a property may be missing.
        throw new IllegalArgumentException(java.text.MessageFormat.format(
            EntityRB.getStringResource(RB_KEY, "nonExistentSupplementalPropertyName.ex.txt"),
            new Object[] {propertyName}));
    }

    /**
     * @param propertyName                                      The name of the supplemental property.
     * @param value                                             The new value for the supplemental property.
     * @see    #setSupplementalProperties(Map)
     */
    public void setSupplementalProperty(final String propertyName, final Object value) {
        // Going through the getter ensures the working map exists and already holds the
        // construction defaults before this value is written.
        getSupplementalProperties().put(propertyName, value);
    }
    /**
     * @return a Map in which the keys are the names of the supplemental properties, and 
     * the values are the properties' values.
     * @see    #setSupplementalProperties(Map)
     * @see    #setSupplementalProperty(String, Object)
     */
    public Map getSupplementalProperties() {
        // Defaults are copied into the working map only once, on first access. Later changes to
        // the construction map are not seen for keys held here.
        if (supplementalProperties == null) {
            supplementalProperties = EntityUtil.newMap();
            // Start with defaults
            if(defaultSupplementalProperties != null)
                supplementalProperties.putAll(defaultSupplementalProperties);            
        }
        return this.supplementalProperties;
    }

    /**
     * @param additionalProperties                               a Map whose keys are the names of the supplemental properties,
                                                                 and whose values are the property values.
     * @throws IllegalArgumentException                          if the map is null or contains a null key.
     * @see    #setSupplementalProperty(String, Object)
     * @see    #getSupplementalProperties()
     */
    public void setSupplementalProperties(final Map additionalProperties) {
        // A null map is rejected with the same message as a null key.
        if (additionalProperties == null || additionalProperties.containsKey(null)) {
            throw new IllegalArgumentException(
            EntityRB.getStringResource(RB_KEY, "nullSupplementalPropertyName.ex.txt"));
        }
        // This merges: existing properties whose names are absent from the argument keep their
        // values.
        getSupplementalProperties().putAll(additionalProperties);
    }

	/**
	 * @return true if propertyName is one of the standard property names.
	 */
	@SASScope
    protected boolean isStandardProperty(final String propertyName) {
		// A null propertyName throws NullPointerException here.
		if(propertyName.equals("required")) return true;
		if(propertyName.equals("expert")) return true;
		if(propertyName.equals("modifiable")) return true;
		if(propertyName.equals("visible")) return true;
		if(propertyName.equals("default")) return true;
		if(propertyName.equals("defaultValueHasBeenSet")) return true;
		if(propertyName.equals("type")) return true;
		if(propertyName.equals("editor")) return true;
		if(propertyName.equals("customizer")) return true;
		if(propertyName.equals("attributeCustomizers")) return true;
        if(propertyName.equals("supplementalProperty")) return true;
		if(propertyName.equals("supplementalProperties")) return true;
		if(propertyName.equals("name")) return true;
		if(propertyName.equals("label")) return true;
		if(propertyName.equals("labels")) return true;
		if(propertyName.equals("description")) return true;
		if(propertyName.equals("descriptions")) return true;
		if(propertyName.equals("property")) return true;
		if(propertyName.equals("configurationXML")) return true;
		if(propertyName.equals("smallIconURL")) return true;
		if(propertyName.equals("smallIconURLs")) return true;
		if(propertyName.equals("largeIconURL")) return true;
		if(propertyName.equals("largeIconURLs")) return true;
		return false;
        
	}
}
