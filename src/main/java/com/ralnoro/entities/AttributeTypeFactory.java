/*
 * Predefined attribute types for primitive, string, object, array, date and time values, plus a
 * method that builds new ones. Each constant pairs a display name with a java.sql.Types code, and
 * the array constants also carry their component type name in the object type. The constants are
 * built once, when the class is initialised. createAttributeType returns a new instance on each
 * call and shares no state with them.
 */
package com.ralnoro.entities;

import java.sql.Types;

public class AttributeTypeFactory implements AttributeTypeFactoryInterface {

	/**
	 * Each constant is one shared instance whose setters stay callable, so a change made through
	 * any reference is seen by every user of that constant.
	 */
	public static final AttributeType BOOLEAN_ATTRIBUTE_TYPE =
        new AttributeType("boolean", Types.BOOLEAN);
    public static final AttributeType BYTE_ATTRIBUTE_TYPE =
        new AttributeType("byte", Types.TINYINT);
    public static final AttributeType CHAR_ATTRIBUTE_TYPE =
        new AttributeType("char", Types.CHAR);
    public static final AttributeType DOUBLE_ATTRIBUTE_TYPE =
        new AttributeType("double", Types.DOUBLE);
    public static final AttributeType FLOAT_ATTRIBUTE_TYPE =
        new AttributeType("float", Types.FLOAT);
    public static final AttributeType INT_ATTRIBUTE_TYPE =
        new AttributeType("int", Types.INTEGER);
    public static final AttributeType LONG_ATTRIBUTE_TYPE =
        new AttributeType("long", Types.BIGINT);
    public static final AttributeType SHORT_ATTRIBUTE_TYPE =
        new AttributeType("short", Types.SMALLINT);
    public static final AttributeType STRING_ATTRIBUTE_TYPE =
        new AttributeType("String", Types.VARCHAR);
    public static final AttributeType OBJECT_ATTRIBUTE_TYPE =
        new AttributeType("Object", Types.JAVA_OBJECT);
    /**
     * The array constants use Types.ARRAY and keep the element type in the object type, for
     * example "java.lang.String" for the String array entry.
     */
    public static final AttributeType STRING_ARRAY_ATTRIBUTE_TYPE =
        new AttributeType("String Array", Types.ARRAY, "java.lang.String");
    public static final AttributeType OBJECT_ARRAY_ATTRIBUTE_TYPE =
        new AttributeType("Object Array", Types.ARRAY, "java.lang.Object");
    public static final AttributeType INT_ARRAY_ATTRIBUTE_TYPE =
        new AttributeType("int Array", Types.ARRAY, "int");
    public static final AttributeType DOUBLE_ARRAY_ATTRIBUTE_TYPE =
        new AttributeType("double Array", Types.ARRAY, "double");
    public static final AttributeType LONG_ARRAY_ATTRIBUTE_TYPE =
        new AttributeType("long Array", Types.ARRAY, "long");
    /**
     * Carries Types.NULL and no object type.
     */
    public static final AttributeType NULL_ATTRIBUTE_TYPE =
        new AttributeType("nullType", Types.NULL);

    public static final AttributeType DATE_ATTRIBUTE_TYPE =
        new AttributeType("Date", Types.DATE);
    /**
     * Uses the same VARCHAR code as STRING_ATTRIBUTE_TYPE and differs from it only by name.
     */
    public static final AttributeType COLOR_STRING_ATTRIBUTE_TYPE =
        new AttributeType("Color", Types.VARCHAR);
    public static final AttributeType TIME_ATTRIBUTE_TYPE =
        new AttributeType("time", Types.TIME);
    public static final AttributeType TIMESTAMP_ATTRIBUTE_TYPE =
        new AttributeType("timeStamp", Types.TIMESTAMP);

	/**
     * Creates a <code>AttributeTypeInterface</code> object with an object of the specified java.sql.Types.
	 *
     * @param dataTypeName A non-null Java <code>String</code> object
     *                       containing the attribute type's name.
     *
     * @param dataType An int value containing the data type of the
     *                 attribute type.
     *
     * @param objectType A Java String containing the object type of the attribute
     *            type.
     * @return AttributeType The newly created attribute type.
	 */
	public AttributeTypeInterface createAttributeType(String dataTypeName,
                                                      int dataType,
                                                      String objectType) {
        // A null objectType goes through the two-argument constructor, which passes null on as the
        // object type, so both branches give an instance with the name and SQL code set.
        if (objectType != null)
            return new AttributeType(dataTypeName, dataType, objectType);
        else
            return new AttributeType(dataTypeName, dataType);
    }

} // end class.
