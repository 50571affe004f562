package com.ralnoro.entities;

/**
 * <code>AttributeDescriptorInterface</code> is the type of a descriptor of an attribute of
 * a configurable entity.
 */
public interface AttributeDescriptorInterface extends BaseAttributeDescriptorInterface {
    /**
     * Returns the type of this attribute, or null if no type has been set.
     *
     * @return AttributeTypeInterface
     */
    public AttributeTypeInterface getType();
}
