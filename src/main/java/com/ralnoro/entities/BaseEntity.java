package com.ralnoro.entities;

import com.ralnoro.codepolicy.SASScope;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.rmi.RemoteException;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;

/** 
 * BaseEntity is the general base class for Sas entities that define properties of an entity.
 */
@SASScope("ALL")
public class BaseEntity
	implements
		BaseEntityInterface,
		EntityKeyInterface,
		Cloneable {

	// Properties
	private HashMap delegate;
	/**
	 * Sorted by the default-locale Collator. In this class it is only removed from, cleared and
	 * cloned.
	 */
	private TreeMap attributes;
	/**
	 * A reusable one-element argument buffer for setter invocation. Only synchronized setAttribute
	 * fills it, and it is cleared afterwards so the value is not retained.
	 */
	private Object[] _objectArray = new Object[1];	//used in setAttribute. we instantiate here so we don't need to recreate every time
	private String guid;

	public BaseEntity() {
		initialize();
	}

	private void initialize() {
		if (delegate == null)
			delegate = new HashMap(1);
	}

	// Attribute Interface
	/**
	 * Gets the entity key associated with this entity, creating one on first use.
	 * @return String The entity key that uniquely identifies this entity.
	 */
	public synchronized String getEntityKey() {
		// Synchronized so concurrent first calls claim a single generated key.
		if (guid == null)
			setEntityKey(GUID.newGUID()); // Claim entity key
		return guid;
	}

	/**
	 * Use this method to set your own entity key.  
	 * @param guid The new entity key to be associated with this entity.
	 */
	public void setEntityKey(String guid) {
		this.guid = guid;
	}

	/**
	 * This method returns true if entity has the same entity key as this entity.
	 *
	 * @param entity The entity we will compare against this entity.
	 * @return boolean True if entity is non-null and has the same entity key;
	 * false also if a remote communication error occurred.
	 */
	public boolean sameEntity(EntityKeyInterface entity) {
		try {
            // A RemoteException from the other entity counts as not the same entity.
            return (entity != null && getEntityKey().equals(entity.getEntityKey()));
		} catch(RemoteException re) { return false;}
	}

	/**
	 * Remove an attribute from this attributes collection.
	 * @param attributeName a String object containing the attribute's name to be removed.
	 * The name will be whatever <code>getName</code> returns.
	 */
	public synchronized void removeAttribute(String attributeName) {
		// Only stored values can be removed. Bean properties stay listed because their descriptors
		// remain.
		delegate.remove(attributeName);
		getAttributesMap().remove(attributeName);
	}

	/**
	 * Remove all the attributes associated with this attributes collection.
	 */
	public synchronized void removeAllAttributes() {
		// Clears only delegate. Bean property values and the sorted attributes map are untouched.
		delegate.clear();
	}

	/**
	 * Empty or clear the contents of this entity so that it can be reused by the server
	*/
	public void reset() {
		if (delegate != null) {
			delegate.clear();
		}
		if (attributes != null) {
			attributes.clear();
		}
		// Drops any reference left in the argument buffer.
		_objectArray[0] = null;
	}

	/** Gets the attribute's value.
	@throws NoSuchElementException if the attribute does not exist.
	@see EntityInterface#getAttribute
	@see EntityInterface#setAttribute(String, Object) 
	 */
	public Object getAttribute(String attributeName)
	throws NoSuchElementException {
		Object val = getAttribute(attributeName, RemoteEntity.NO_SUCH_OBJECT,
			getPropertyDescriptors(this.getClass()));
		if (val == RemoteEntity.NO_SUCH_OBJECT)
			throw new NoSuchElementException(attributeName);
		return val;
	}

	/** Gets the attribute's value.
	@see EntityInterface#getAttribute
	@see EntityInterface#setAttribute(String, Object) 
	 */
	public synchronized Object getAttribute(String attributeName, Object defaultValue) {
		return getAttribute(attributeName, defaultValue,
			getPropertyDescriptors(this.getClass()));
	}

	/**
	 * Values from delegate pass through RemoteEntity.unmap. Getter failures become
	 * IllegalArgumentException carrying the attribute name.
	 */
	@SASScope
	protected Object getAttribute(String attributeName, Object defaultValue, Map propertyDescriptors) {
		Object value = defaultValue;
		PropertyDescriptor pd = (PropertyDescriptor)propertyDescriptors.get(attributeName);
		if (pd == null) {
			// RemoteEntity.map never stores null, so null means the name is absent.
			Object stored = delegate.get(attributeName);
			if (stored != null)
				value = RemoteEntity.unmap(stored);
		}
		else {
			Method getter = pd.getReadMethod();
			if (getter != null) {
				try {
					// Uses the shared zero-length argument array because getters take no
					// parameters.
					value = getter.invoke(this, empty);
				}
				catch (InvocationTargetException ite) {
					throw new java.lang.IllegalArgumentException(MessageFormat.format(EntityRB.getStringResource("getAttribute.ex.txt"), new Object[]{attributeName}));
				}
				catch (IllegalAccessException ite) {
					throw new java.lang.IllegalArgumentException(MessageFormat.format(EntityRB.getStringResource("getAttribute.ex.txt"), new Object[]{attributeName}));
				}
			}
		}
		return value;
	}

	/**
	 * Allows multiple getAttribute invocations to be done on an entity at once.
	 * @param query A Map containing keys containing the attribute names to be added and values that are ignored.
	 * @return Map The query map with values added.  Entries for attribute names not found are left unchanged.
	 * @see EntityInterface#getAttribute(String)
	 * @see RemoteEntity#NO_SUCH_OBJECT
	 */
	public Map getAttributes(Map query) {
		Set propertyNames = query.keySet();
		return getAttributes(query, propertyNames);
	}

	@SASScope
	protected Map getAttributes(Map query, Set propertyNames) {
		Map propertyDescriptors = getPropertyDescriptors(this.getClass());
		Iterator i = propertyNames.iterator();
		while (i.hasNext()) {
			String attributeName = (String)i.next();
			// Only names with a result other than NO_SUCH_OBJECT overwrite their query values. The
			// query map is modified in place and returned.
			Object value = getAttribute(attributeName, RemoteEntity.NO_SUCH_OBJECT, propertyDescriptors);
			if (value != RemoteEntity.NO_SUCH_OBJECT)
				query.put(attributeName, value);
		}
		return query;
	}

	/**
	 * Allows the calling client to get a string type attribute value without getting an exception.
	 * The difference between this call and getAttribute(String) is that you provide the default value
	 * to be returned if the attribute does not exist.
	 * 
	 * @param attributeName The attribute's name to be retrieved.
	 * @param defaultValue The String object that is to be returned if the
	 * attribute does not exist
	 * @return String The value returned as a string, or an empty string if the
	 * value is null.
	 *
	 */
	public String getStringAttribute(String attributeName, String defaultValue) {
		// A null result, whether stored or the default, becomes an empty string.
		Object val = getAttribute(attributeName, defaultValue);

		if (val != null)
			return val.toString();
		else
			return "";
	}

	/**
    * Sets the attribute's value.
	* @param attributeName The name of the attribute to set.
	* @param value The new value for a attribute attribute. If newValue is null, then the attribute will be set to NULL.
	* @see EntityInterface#getAttribute
	* @see EntityInterface#setAttribute
	*/
	public synchronized void setAttribute(String attributeName, Object value)
	throws AttributeSetException {
		_objectArray[0] = value;
		Map classDescriptors = getPropertyDescriptors(this.getClass());
		setAttribute(attributeName, classDescriptors, _objectArray);
		_objectArray[0] = null;
	}

	@SASScope
	protected boolean setAttribute(String attributeName, Map propertyDescriptors, Object[] args) throws AttributeSetException {
		// Returns false when the value went to delegate and true when a descriptor exists. Values
		// stored in delegate pass through RemoteEntity.map.
		PropertyDescriptor pd = (PropertyDescriptor)propertyDescriptors.get(attributeName);
		if (pd == null) {
			delegate.put(attributeName, RemoteEntity.map(args[0]));
			return false;
		}
		else {
			Method setter = pd.getWriteMethod();
			if (setter != null) {
				try {
					setter.invoke(this, args);
				}
				catch (InvocationTargetException ite) {
					throw new java.lang.IllegalArgumentException(MessageFormat.format(EntityRB.getStringResource("setAttribute.ex.txt"), new Object[]{attributeName}));
				}
				catch (IllegalAccessException ite) {
					delegate.put(attributeName, RemoteEntity.map(args[0]));
				}
			}
			return true;
		}
	}

	/** 
	 * Call setAttribute() on more than one attribute at the same time.
	 * @param update A map containing keys containing the attribute names to be set and values that are the new values for the attribute.  If null is the value then the attribute will be set to NULL
	 * @throws AttributeSetException Thrown when any of the attribute names are in error.
	 * @see EntityInterface#setAttribute
	 */
	public synchronized void setAttributes(Map update)
	throws AttributeSetException {
		Set entries = update.entrySet();
		// Uses its own buffer rather than _objectArray.
		Object[] args = new Object[1];
		setAttributes(update, entries, getPropertyDescriptors(this.getClass()), args);
	}

	@SASScope
	protected void setAttributes(Map query, Set entries, Map propertyDescriptors, Object[] args) throws AttributeSetException {
		Iterator i = entries.iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry)i.next();
			String attributeName = (String)entry.getKey();
			args[0] = entry.getValue();
			setAttribute(attributeName, propertyDescriptors, args);
		}
	}

	/**
	* Returns a map containing property descriptors for this bean type.
	* Only JavaBeans properties with both a getter and a setter are included.
	* The map is indexed by the property name.
	* 
	* @return Map The property descriptors keyed by property name.
	*/
	public Map getPropertyDescriptors() {
		return getPropertyDescriptors(this.getClass());
	}

	/** Use introspection (via bean descriptor) to obtain a hash map of our property names & property information.
	Results are cached per class and include the descriptors of the superclasses.
	Attribute names without a descriptor are kept in the delegate map by setAttribute.
	*/
	@SASScope
	protected Map getPropertyDescriptors(Class aClass) 
	{ 
		// Descriptors are built recursively up the superclass chain, copied, then extended with
		// the properties declared by aClass, so a subclass entry replaces an inherited one of the
		// same name. A non-public class only inherits its superclass's descriptors.
		Map classDescriptors = (Map) propertyDescriptors.get(aClass);
		if (classDescriptors != null) return classDescriptors;
		try 
		{ 
			Class superClass = aClass.getSuperclass(); 
			if (superClass != null) classDescriptors = getPropertyDescriptors(superClass); 
			if (classDescriptors != null) classDescriptors = new HashMap(classDescriptors);
			else classDescriptors = new HashMap();
			if (Modifier.isPublic(aClass.getModifiers())) 
			{ 
				BeanInfo info = Introspector.getBeanInfo(aClass, superClass); 
				PropertyDescriptor[] attributes = info.getPropertyDescriptors();
				for (int i=0; i < attributes.length; i++) {
					PropertyDescriptor prop = attributes[i];
					if (validEntityProperty(prop)) {
						classDescriptors.put(prop.getName(), prop);
					}
				}
			} 
			// On IntrospectionException nothing is cached, and the partly built map is returned.
			propertyDescriptors.put(aClass, classDescriptors); 
		} 
		catch (IntrospectionException ie) 
		{ 
		} 
		return classDescriptors; 
	} 

	// to be a properly declared entity property, it has to have a getter taking no parameters and a setter taking one.
	static boolean validEntityProperty(PropertyDescriptor prop) {
		return prop.getReadMethod() != null && prop.getWriteMethod() != null && 
			(prop.getReadMethod().getModifiers() & 0) == 0 &&
			(prop.getWriteMethod().getModifiers() & 0) == 0 && 
			prop.getReadMethod().getParameterTypes().length == 0 && prop.getWriteMethod().getParameterTypes().length == 1;
	}

	/**
	 * Returns true if the attribute exists in this entity, false otherwise.
   * @param attributeName The name of the attribute to test for membership.
	 */
	public boolean containsAttributeNamed(String attributeName) {
		Map propertyDescriptors = getPropertyDescriptors(this.getClass());
		PropertyDescriptor pd = (PropertyDescriptor) propertyDescriptors.get(attributeName);
		if (pd != null) return true;
		return delegate.containsKey(attributeName);
	}

	/**
	 * Returns the number of attributes stored in this entity. Property descriptors are included in the count.
	 * @return the attribute count.
	 */
	public int getAttributeCount() {
		int count = delegate.size();
		// Counts every valid descriptor whether or not it holds a value.
		return count + getPropertyDescriptors(this.getClass()).size();
	}

	/**
	 * Returns an array of the names of all the stored attributes in the entity.
	 * Property descriptors are included in the count.
	 * This is synchronized in order to ensure that attributes don't get added while we're looping through the collection.
	 * @return String[] An array of attribute names.
	 */
	public synchronized String[] listAttributeNames() {
		Set propNames = delegate.keySet();
		Map propertyDescriptors = getPropertyDescriptors(this.getClass());
		// Delegate names come first, followed by the descriptor names.
		String[] attributeNames = new String[delegate.size() + propertyDescriptors.size()];
		int i = 0;
		Iterator names = propNames.iterator();
		while (names.hasNext())
			attributeNames[i++] = (String)names.next();
		propNames = propertyDescriptors.keySet();
		Iterator names2 = propNames.iterator();
		while (names2.hasNext()) attributeNames[i++] = (String)names2.next();
		return attributeNames;
	}

	//************************* clone ****************************/

	/** Returns a copy of this entity with copies of its attribute maps.
	* @return Object The newly created BaseEntity object.
	*/
	public Object clone() throws CloneNotSupportedException {
		// The map copies are shallow, so values are shared. guid is copied too, so sameEntity
		// reports the clone as the same entity.
		BaseEntity clone = (BaseEntity)super.clone();
		clone.delegate = (HashMap)delegate.clone();
		if (this.attributes != null) 
			clone.attributes = (TreeMap)getAttributesMap().clone();
		if (this._objectArray != null)
			clone._objectArray = (Object[])_objectArray.clone();
		return clone;
	}

	/** Compares two maps to see if they are the same.
	* @param p The BaseEntity that is to have its attributes compared to this entity's attributes.
	* @return boolean True if both delegates contain the same attributes, but not necessarily in the same order. False otherwise. */
	public synchronized boolean equals(BaseEntity p) {
		// Only delegate contents and attribute counts are compared. Bean property values and
		// entity keys are not.
		return ((getAttributeCount() == p.getAttributeCount()) &&
				(delegate.equals(p.getDelegate())));
	}

	/** Compares this entity to another.
	* @param o The object (if BaseEntity) to be compared.
	* @return boolean True if delegates are -weakly- equal (i.e., ignore order). False otherwise. */
	public synchronized boolean equals(Object o) {
		return (o instanceof BaseEntity) && equals((BaseEntity)o);
	}

	/** Matches equals: entities with equal delegates hash alike. */
	public synchronized int hashCode() {
		return delegate.hashCode();
	}

	/** Gets a human readable String representation of the source EntityInterface. */
	public synchronized String toString() {
		return getClass().getName() + "#" + System.identityHashCode(this) + ":" +
				delegate.toString();
	}

	/** Gets the backing table store map for the entity.
	* @return Object The map of attributes associated with this entity.   */
	@SASScope
   public Object getDelegate() { return delegate; }

	@SASScope
	protected TreeMap getAttributesMap() 
	{ 
		// Created on first use.
		if (attributes == null) attributes = new TreeMap(Collator.getInstance()); 
		return attributes; 
	} 



	// Class Members - property descriptor cache shared by all entities, keyed by class.
	static Map propertyDescriptors = Collections.synchronizedMap(new HashMap());
	static final Object[] empty = new Object[0];	


}
