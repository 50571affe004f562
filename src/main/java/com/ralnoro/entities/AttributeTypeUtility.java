/*
 * Ties java.sql.Types codes to Java classes through three index-aligned arrays, and converts
 * attribute values between objects and a string form. The lookups scan the arrays by index, and
 * the primitive helpers reuse the same index to pair each wrapper with its primitive. All value
 * conversion goes through the private convert, which parses the value's toString for the class of
 * the type's code. convertIfValid turns a failure into returning the input, while
 * validateDefaultValue turns it into false. Colours are handled apart, by comparing a type with
 * the factory's colour type.
 */
package com.ralnoro.entities;

import java.awt.Color;
import java.lang.reflect.Array;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * The rules that tie java.sql.Types codes to Java classes, and that convert attribute values
 * to and from their string form.
 */
public class AttributeTypeUtility {

    /**
     * A code outside java.sql.Types, held by a type whose SQL type is not set.
     */
    public static final int NO_SQL_TYPE_DEFINED = Integer.MIN_VALUE;

    // The codes and their Java classes. The first eight are the primitives, in the order of
    // WRAPPERS.
    private static final int[] SQL_TYPES = {Types.BOOLEAN, Types.TINYINT, Types.CHAR,
        Types.DOUBLE, Types.FLOAT, Types.INTEGER, Types.BIGINT, Types.SMALLINT, Types.VARCHAR,
        Types.DATE, Types.TIME, Types.TIMESTAMP, Types.ARRAY};
    /**
     * Must stay aligned with SQL_TYPES: position i of each names the same type, so reordering or
     * inserting in only one array mismatches every lookup after that point.
     */
    private static final Class[] JAVA_CLASSES = {boolean.class, byte.class, char.class,
        double.class, float.class, int.class, long.class, short.class, String.class,
        Date.class, Time.class, Timestamp.class, Object[].class};
    /**
     * Index i here pairs with JAVA_CLASSES[i], so the wrapper order must match the primitive
     * order.
     */
    private static final Class[] WRAPPERS = {Boolean.class, Byte.class, Character.class,
        Double.class, Float.class, Integer.class, Long.class, Short.class};

    /**
     * Gets the Java class of an SQL type code.
     * @param sqlType a java.sql.Types code.
     * @return Class The class, an array class for ARRAY, or null for any other code.
     */
    public static Class getJavaClass(int sqlType) {
        for (int i = 0; i < SQL_TYPES.length; i++)
            if (SQL_TYPES[i] == sqlType)
                return JAVA_CLASSES[i];
        // Codes outside the table, such as JAVA_OBJECT or NULL, end here. Callers read null as no
        // class, which makes null valid and leaves no default.
        return null;
    }

    /**
     * Gets the SQL type code of a class name, such as "int" or "java.lang.String".
     * @param type the class name.
     * @return int The code, or NO_SQL_TYPE_DEFINED for a name that has none.
     */
    public static int getSQLDataType(String type) {
        // Matching uses Class.getName, so "int" and "java.sql.Date" match. A wrapper name such as
        // "java.lang.Integer" does not, and neither does "java.lang.String[]", because
        // Object[].class reports a JVM-style array name.
        for (int i = 0; i < JAVA_CLASSES.length; i++)
            if (JAVA_CLASSES[i].getName().equals(type))
                return SQL_TYPES[i];
        return NO_SQL_TYPE_DEFINED;
    }

    /**
     * @param type the class name.
     * @return boolean True if the class name has an SQL type code of its own.
     */
    public static boolean isNonComplexType(String type) {
        return getSQLDataType(type) != NO_SQL_TYPE_DEFINED;
    }

    /**
     * @param type the class name.
     * @return boolean True for an array name such as "int[]".
     */
    public static boolean isArrayPropertyType(String type) {
        return type.endsWith("[]");
    }

    /**
     * @param type an array name such as "int[]".
     * @return String The component's name, such as "int".
     */
    public static String getArrayComponentType(String type) {
        // Drops the last two characters without checking them, so callers confirm
        // isArrayPropertyType first.
        return type.substring(0, type.length() - 2);
    }

    /**
     * @param type the class name.
     * @return boolean True for the name of a primitive's wrapper class, such as java.lang.Integer.
     */
    public static boolean isWrapperType(String type) {
        return getPrimitiveTypeFromWrapper(type) != null;
    }

    /**
     * @param type a wrapper class name, such as "java.lang.Integer".
     * @return String The primitive's name, such as "int", or null for any other name.
     */
    public static String getPrimitiveTypeFromWrapper(String type) {
        // Returns JAVA_CLASSES[i], not WRAPPERS[i], so java.lang.Character at index 2 becomes
        // "char".
        for (int i = 0; i < WRAPPERS.length; i++)
            if (WRAPPERS[i].getName().equals(type))
                return JAVA_CLASSES[i].getName();
        return null;
    }

    /**
     * @param sqlType a java.sql.Types code.
     * @return boolean False for the codes of the primitive types, true otherwise.
     */
    public static boolean isNullValidForAttributeType(int sqlType) {
        Class clazz = getJavaClass(sqlType);
        // Primitive classes cannot hold null, so the eight primitive codes reject it. VARCHAR, the
        // date and time codes, ARRAY and every unknown code accept it.
        return clazz == null || !clazz.isPrimitive();
    }

    /**
     * @param sqlType a java.sql.Types code.
     * @return Object The Java default of the code's primitive type, such as Integer 0, or null.
     */
    public static Object createDefaultValue(int sqlType) {
        // Example: BIGINT gives long.class, and the element of a long[1] boxes to Long 0.
        // TIMESTAMP gives a Timestamp[1] whose element is null.
        Class clazz = getJavaClass(sqlType);
        // A new one-element array holds the Java default of its component type.
        return clazz == null ? null : Array.get(Array.newInstance(clazz, 1), 0);
    }

    /**
     * Converts a value to an object of the descriptor's type. A String is read in the form
     * that transformValueToSASFormat writes; another value converts through its string form.
     * Array, object and untyped values, and values that do not convert, are returned unchanged.
     * @param value the value.
     * @param descriptor the attribute's descriptor.
     * @return Object The converted value.
     */
    public static Object transformAttributeValue(Object value,
                                                 AttributeDescriptorInterface descriptor) {
        return convertIfValid(value, descriptor.getType());
    }

    /**
     * Gets the string form of a value for a type, the form that transformAttributeValue reads.
     * A java.awt.Color is written as #RRGGBB.
     * @param value the value.
     * @param type the attribute's type, or null.
     * @return String The string form, or null for a null value.
     */
    public static String transformValueToSASFormat(Object value, AttributeTypeInterface type) {
        // Checked first, whatever the type. getRGB puts alpha in the top byte, the mask keeps red,
        // green and blue, and %06X pads to six digits, so Color.BLUE gives #0000FF.
        if (value instanceof Color)
            return String.format("#%06X", ((Color)value).getRGB() & 0xFFFFFF);
        // Converting first normalises the text: a double type turns "42" into 42.0 and writes
        // "42.0". A value that fails to convert keeps its own toString.
        Object typed = convertIfValid(value, type);
        return typed == null ? null : typed.toString();
    }

    /**
     * Checks a default value against a type.
     * @param value the value.
     * @param type the attribute's type, or null.
     * @param nullValid whether a null value is valid.
     * @param name the attribute's name.
     * @return boolean True when there is no type, for a null value when nullValid is true, and
     * when the value converts to the type.
     */
    public static boolean validateDefaultValue(Object value, AttributeTypeInterface type,
                                               boolean nullValid, String name) {
        // Runs before the null check, so an untyped attribute accepts even null.
        if (type == null)
            return true;
        if (value == null)
            return nullValid;
        try {
            // The colour type is VARCHAR, so plain convert would accept any text. Only whether an
            // exception is thrown counts here; the result is discarded.
            if (isColorStringClass(type))
                convertValueToColor(value);
            else
                convert(value, type);
            return true;
        } catch (IllegalArgumentException e) {
            // NumberFormatException extends IllegalArgumentException, so bad numerals land here
            // too.
            return false;
        }
    }

    /**
     * @param type the attribute's type, or null.
     * @return boolean True for the Color type of AttributeTypeFactory: VARCHAR, named "Color".
     */
    public static boolean isColorStringClass(AttributeTypeInterface type) {
        AttributeType color = AttributeTypeFactory.COLOR_STRING_ATTRIBUTE_TYPE;
        // Compares code and name rather than identity, so a separately built type with the same
        // code and name also counts as a colour.
        return type != null && type.getSQLType() == color.getSQLType()
            && color.getName().equals(type.getName());
    }

    /**
     * @param value a java.awt.Color, or its string form #RRGGBB.
     * @return Color The colour.
     * @throws IllegalArgumentException if the value is no colour.
     */
    public static Color convertValueToColor(Object value) {
        if (value instanceof Color)
            return (Color)value;
        String s = String.valueOf(value);
        // Requires # and exactly six hex digits in either case. Short forms and colour names are
        // rejected before Color.decode sees them.
        if (!s.matches("#[0-9a-fA-F]{6}"))
            throw new IllegalArgumentException(s);
        return Color.decode(s);
    }

    // Returns the value converted to the type, or the value itself where it does not convert.
    private static Object convertIfValid(Object value, AttributeTypeInterface type) {
        try {
            return convert(value, type);
        } catch (IllegalArgumentException e) {
            // Returns the input, not null, so a failed conversion looks the same as a value that
            // needed none.
            return value;
        }
    }

    // Converts the value through its string form to the Java class of the type's SQL code.
    // Throws IllegalArgumentException when the string is not of that class's form.
    private static Object convert(Object value, AttributeTypeInterface type) {
        // A null type, a code outside the table, an array class and a null value all pass through
        // untouched.
        Class clazz = (type == null) ? null : getJavaClass(type.getSQLType());
        if (value == null || clazz == null || clazz.isArray())
            return value;
        // Every other value is parsed from its toString: Integer 42 under a long type becomes Long
        // 42, while 1.0 under an int type fails to parse.
        String s = value.toString();
        if (clazz == String.class)
            return s;
        if (clazz == boolean.class) {
            // Stricter than Boolean.valueOf, which maps unknown text to false.
            if (!s.equals("true") && !s.equals("false"))
                throw new IllegalArgumentException(s);
            return Boolean.valueOf(s);
        }
        if (clazz == char.class) {
            if (s.length() != 1)
                throw new IllegalArgumentException(s);
            return Character.valueOf(s.charAt(0));
        }
        if (clazz == byte.class)
            return Byte.valueOf(s);
        if (clazz == short.class)
            return Short.valueOf(s);
        if (clazz == int.class)
            return Integer.valueOf(s);
        if (clazz == long.class)
            return Long.valueOf(s);
        if (clazz == float.class)
            return Float.valueOf(s);
        if (clazz == double.class)
            return Double.valueOf(s);
        if (clazz == Date.class)
            return Date.valueOf(s);
        if (clazz == Time.class)
            return Time.valueOf(s);
        // Reached only for Timestamp.class, since every other class getJavaClass can return is
        // handled above. A new table entry needs its own branch before this line.
        return Timestamp.valueOf(s);
    }
}
