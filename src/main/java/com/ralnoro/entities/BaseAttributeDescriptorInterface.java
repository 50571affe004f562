package com.ralnoro.entities;

/**
 * <code>BaseAttributeDescriptorInterface</code> is the type of every named attribute
 * descriptor.
 */
public interface BaseAttributeDescriptorInterface {
    /**
     * Gets the name of this attribute descriptor.
     *
     * @return String The name of this attribute descriptor.
     */
    public String getName();
}
