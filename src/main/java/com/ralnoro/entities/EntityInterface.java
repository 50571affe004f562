package com.ralnoro.entities;

import java.util.NoSuchElementException;

/**
 * <code>EntityInterface</code> is the type of an entity whose attributes are read and written
 * by name. A BaseEntity subclass implements it with no further code.
 */
public interface EntityInterface extends BaseEntityInterface, EntityKeyInterface {
	/**
	 * Gets the attribute's value.
	 * @param attributeName The attribute's name.
	 * @return Object The attribute's value.
	 * @throws NoSuchElementException if the attribute does not exist.
	 */
	public Object getAttribute(String attributeName) throws NoSuchElementException;

	/**
	 * Sets the attribute's value.
	 * @param attributeName The attribute's name.
	 * @param value The new value, which may be null.
	 * @throws AttributeSetException if the attribute cannot be set.
	 */
	public void setAttribute(String attributeName, Object value) throws AttributeSetException;
}
