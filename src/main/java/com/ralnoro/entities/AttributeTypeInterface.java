package com.ralnoro.entities;

/**
 * <code>AttributeTypeInterface</code> is the type of an attribute: a name and a
 * java.sql.Types code.
 */
public interface AttributeTypeInterface extends BaseAttributeDescriptorInterface {
    /**
     * Gets the SQL type code of this attribute type.
     *
     * @return int A java.sql.Types code, or AttributeTypeUtility.NO_SQL_TYPE_DEFINED.
     */
    public int getSQLType();
}
