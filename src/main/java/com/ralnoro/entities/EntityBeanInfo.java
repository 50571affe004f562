package com.ralnoro.entities;

import com.ralnoro.codepolicy.SASScope;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This bean info is derived from the <CODE>SimpleBeanInfo</CODE>.
 * It exposes no property descriptors and no default property, so the
 * get/set and isXXX methods of an entity are not visible as bean properties.
 * @see EntityInterface
 */
@SASScope
public class EntityBeanInfo extends SimpleBeanInfo{
	/**
	 * One shared empty array serves every call.
	 */
	private static PropertyDescriptor[] NO_PROPERTY_DESCRIPTORS = new PropertyDescriptor[0];
	public PropertyDescriptor[] getPropertyDescriptors(){
		// Ensures that no property descriptors are included from the EntityInterface.
		return NO_PROPERTY_DESCRIPTORS;
	}
	/**
	 * -1 means no default property.
	 */
	public int getDefaultPropertyIndex(){return -1;}
}
