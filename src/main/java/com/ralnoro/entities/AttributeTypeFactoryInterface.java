package com.ralnoro.entities;

/**
 * <code>AttributeTypeFactoryInterface</code> creates attribute types.
 */
public interface AttributeTypeFactoryInterface {
    /**
     * Creates an attribute type.
     *
     * @param dataTypeName the attribute type's name.
     * @param dataType a java.sql.Types code.
     * @param objectType the object type, or null.
     * @return AttributeTypeInterface The newly created attribute type.
     */
    public AttributeTypeInterface createAttributeType(String dataTypeName,
                                                      int dataType,
                                                      String objectType);
}
