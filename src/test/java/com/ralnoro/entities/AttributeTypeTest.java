/*
 * Covers AttributeType built from type names, AttributeTypeFactory, per-context validators on a
 * type, and the static rules of AttributeTypeUtility. stringFormsReadBack checks that each string
 * written by transformValueToSASFormat reads back through transformAttributeValue to an equal
 * object. Other tests pin down which values pass through unchanged and which defaults
 * validateDefaultValue accepts. describedAs wraps a type in a throwaway descriptor, because
 * transformAttributeValue takes a descriptor.
 */
package com.ralnoro.entities;

import static org.junit.Assert.*;

import java.awt.Color;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

public class AttributeTypeTest {

    private static AttributeDescriptor describedAs(AttributeType type) {
        AttributeDescriptor d = new AttributeDescriptor("a");
        d.setType(type);
        return d;
    }

    @Test
    public void typeFromTypeName() {
        AttributeType wrapper = new AttributeType("n", "java.lang.Integer");
        // A wrapper name resolves to the primitive's code, and the type reports the primitive's
        // name.
        assertEquals(Types.INTEGER, wrapper.getSQLType());
        assertEquals("int", wrapper.getType());
        AttributeType array = new AttributeType("a", "java.lang.String[]");
        // A source-style array name gets the ARRAY code but keeps its full name, component
        // included.
        assertEquals(Types.ARRAY, array.getSQLType());
        assertEquals("java.lang.String[]", array.getType());
        AttributeType object = new AttributeType("o", "java.util.Locale");
        // A class with no code of its own is recorded as JAVA_OBJECT.
        assertEquals(Types.JAVA_OBJECT, object.getSQLType());
        assertEquals("java.util.Locale", object.getType());
        assertEquals(Types.DATE, new AttributeType("d", "java.sql.Date").getSQLType());
        // A default-constructed type has the marker code and a null type name.
        assertEquals(AttributeTypeUtility.NO_SQL_TYPE_DEFINED, new AttributeType().getSQLType());
        assertNull(new AttributeType().getType());
    }

    @Test
    public void factoryCreatesTypes() {
        AttributeTypeInterface price = new AttributeTypeFactory().createAttributeType("Price", Types.DOUBLE, null);
        assertEquals("Price", price.getName());
        // With a null object type, the factory derives the type name from the code's Java class,
        // here double.
        assertEquals("double", ((AttributeType)price).getType());
        AttributeTypeInterface ints = new AttributeTypeFactory().createAttributeType("ints", Types.ARRAY, "int");
        // For ARRAY, the object type names the component, and the factory appends [] to it.
        assertEquals("int[]", ((AttributeType)ints).getType());
    }

    @Test
    public void validatorsPerContext() {
        AttributeType type = new AttributeType("t", "int");
        List validators = new ArrayList();
        type.setValidators(EntityContextInterface.JAVA_CONTEXT, validators);
        assertSame(validators, type.getValidators("Java"));
        // A context without validators reads back as an empty list, not null.
        assertTrue(type.getValidators(EntityContextInterface.COM_CONTEXT).isEmpty());
        assertEquals(Arrays.asList("Java"), type.getValidatorsContexts());
    }

    @Test
    public void nullAndDefaultsPerCode() {
        // INTEGER maps to a primitive, so null is invalid. VARCHAR maps to String and JAVA_OBJECT
        // has no class, so both allow null.
        assertFalse(AttributeTypeUtility.isNullValidForAttributeType(Types.INTEGER));
        assertTrue(AttributeTypeUtility.isNullValidForAttributeType(Types.VARCHAR));
        assertTrue(AttributeTypeUtility.isNullValidForAttributeType(Types.JAVA_OBJECT));
        // Primitive codes default to boxed Java zero values, including the null character for
        // CHAR. TIMESTAMP, a class type, has no default.
        assertEquals(Boolean.FALSE, AttributeTypeUtility.createDefaultValue(Types.BOOLEAN));
        assertEquals(Character.valueOf('\0'), AttributeTypeUtility.createDefaultValue(Types.CHAR));
        assertEquals(Long.valueOf(0), AttributeTypeUtility.createDefaultValue(Types.BIGINT));
        assertNull(AttributeTypeUtility.createDefaultValue(Types.TIMESTAMP));
        assertTrue(AttributeTypeUtility.getJavaClass(Types.ARRAY).isArray());
        // Types.NULL is not in the table, so it has no Java class.
        assertNull(AttributeTypeUtility.getJavaClass(Types.NULL));
    }

    @Test
    public void stringFormsReadBack() {
        Object[][] cases = {
            {AttributeTypeFactory.BOOLEAN_ATTRIBUTE_TYPE, Boolean.TRUE, "true"},
            {AttributeTypeFactory.CHAR_ATTRIBUTE_TYPE, Character.valueOf('x'), "x"},
            {AttributeTypeFactory.SHORT_ATTRIBUTE_TYPE, Short.valueOf((short)-7), "-7"},
            {AttributeTypeFactory.FLOAT_ATTRIBUTE_TYPE, Float.valueOf(1.5f), "1.5"},
            {AttributeTypeFactory.DATE_ATTRIBUTE_TYPE, Date.valueOf("2026-12-15"), "2026-12-15"},
            {AttributeTypeFactory.TIME_ATTRIBUTE_TYPE, Time.valueOf("13:45:00"), "13:45:00"},
            {AttributeTypeFactory.TIMESTAMP_ATTRIBUTE_TYPE, Timestamp.valueOf("2026-12-15 13:45:00.5"), "2026-12-15 13:45:00.5"},
        };
        // Each case holds a type, an object and its expected string. Both directions are checked,
        // so the two methods stay inverse for these forms.
        for (Object[] c : cases) {
            AttributeType type = (AttributeType)c[0];
            assertEquals(c[2], AttributeTypeUtility.transformValueToSASFormat(c[1], type));
            assertEquals(c[1], AttributeTypeUtility.transformAttributeValue(c[2], describedAs(type)));
        }
        // Another value converts through its string form.
        assertEquals(Long.valueOf(42), AttributeTypeUtility.transformAttributeValue(Integer.valueOf(42),
            describedAs(AttributeTypeFactory.LONG_ATTRIBUTE_TYPE)));
        // A colour is written as hex even with no type, because the Color check comes before the
        // type is consulted.
        assertEquals("#0000FF", AttributeTypeUtility.transformValueToSASFormat(Color.BLUE, null));
    }

    @Test
    public void valuesThatPassUnchanged() {
        String[] names = {"a"};
        // Array and object types return the very same instance.
        assertSame(names, AttributeTypeUtility.transformAttributeValue(names,
            describedAs(AttributeTypeFactory.STRING_ARRAY_ATTRIBUTE_TYPE)));
        assertSame(Locale.ITALY, AttributeTypeUtility.transformAttributeValue(Locale.ITALY,
            describedAs(new AttributeType("l", "java.util.Locale"))));
        // Unparsable text under an int type comes back unchanged rather than failing.
        assertSame("abc", AttributeTypeUtility.transformAttributeValue("abc",
            describedAs(AttributeTypeFactory.INT_ATTRIBUTE_TYPE)));
        assertEquals("4", AttributeTypeUtility.transformAttributeValue("4", new AttributeDescriptor("untyped")));
    }

    @Test
    public void validateDefaultValue() {
        // With no type, any value is valid, even with nullValid false.
        assertTrue(AttributeTypeUtility.validateDefaultValue("abc", null, false, "a"));
        // With a type, null is valid exactly when nullValid says so.
        assertTrue(AttributeTypeUtility.validateDefaultValue(null, AttributeTypeFactory.INT_ATTRIBUTE_TYPE, true, "a"));
        assertFalse(AttributeTypeUtility.validateDefaultValue(null, AttributeTypeFactory.INT_ATTRIBUTE_TYPE, false, "a"));
        assertTrue(AttributeTypeUtility.validateDefaultValue("42", AttributeTypeFactory.INT_ATTRIBUTE_TYPE, true, "a"));
        // Text that fails to parse for its type is invalid. The cases are a non-numeric int, a
        // boolean other than true or false, a two-character char and a date with its month out of
        // range.
        assertFalse(AttributeTypeUtility.validateDefaultValue("abc", AttributeTypeFactory.INT_ATTRIBUTE_TYPE, true, "a"));
        assertFalse(AttributeTypeUtility.validateDefaultValue("maybe", AttributeTypeFactory.BOOLEAN_ATTRIBUTE_TYPE, true, "a"));
        assertFalse(AttributeTypeUtility.validateDefaultValue("xy", AttributeTypeFactory.CHAR_ATTRIBUTE_TYPE, true, "a"));
        assertFalse(AttributeTypeUtility.validateDefaultValue("2026-13-45", AttributeTypeFactory.DATE_ATTRIBUTE_TYPE, true, "a"));
        // The colour type rejects the word, but the plain string type accepts it, although both
        // are VARCHAR.
        assertFalse(AttributeTypeUtility.validateDefaultValue("red", AttributeTypeFactory.COLOR_STRING_ATTRIBUTE_TYPE, true, "a"));
        assertTrue(AttributeTypeUtility.validateDefaultValue("red", AttributeTypeFactory.STRING_ATTRIBUTE_TYPE, true, "a"));
    }

    @Test
    public void colors() {
        assertTrue(AttributeTypeUtility.isColorStringClass(AttributeTypeFactory.COLOR_STRING_ATTRIBUTE_TYPE));
        assertFalse(AttributeTypeUtility.isColorStringClass(AttributeTypeFactory.STRING_ATTRIBUTE_TYPE));
        assertEquals(Color.GREEN, AttributeTypeUtility.convertValueToColor("#00ff00"));
        assertSame(Color.RED, AttributeTypeUtility.convertValueToColor(Color.RED));
        try {
            // Without the leading # the text is rejected, even though Color.decode alone would
            // read it as a decimal number.
            AttributeTypeUtility.convertValueToColor("123");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
