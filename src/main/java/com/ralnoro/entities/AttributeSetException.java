/*
 * A checked exception with no state beyond Exception, declared by EntityInterface.setAttribute.
 */
package com.ralnoro.entities;

/**
 * Thrown when an entity's attribute cannot be set.
 */
public class AttributeSetException extends Exception {
	final static long serialVersionUID = 1L;
}
