/*
 * Exercises AttributeDescriptor through its setters and getters. The tests cover per-locale texts
 * with a null-locale wildcard, and per-context editors, customizers and validators. They also
 * cover typed defaults that follow type changes, supplemental properties layered over a caller's
 * map, and the bundle messages used for errors. Each test builds fresh descriptors, so no state is
 * shared. Error messages are read from EntityRB rather than written out, so only stringResources
 * depends on wording.
 */
package com.ralnoro.entities;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;

public class AttributeDescriptorTest {

    @Test
    public void labelsDescriptionsIconsAndCustomizersFallBack() {
        AttributeDescriptor d = new AttributeDescriptor("total");
        // With nothing set, label and description fall back to the attribute's name, while icons
        // have no fallback.
        assertEquals("total", d.getLabel(Locale.FRENCH));
        assertEquals("total", d.getDescription(Locale.FRENCH));
        assertNull(d.getSmallIconURL(Locale.FRENCH));
        d.setLabel(null, "Total");
        d.setLabel(Locale.GERMAN, "Summe");
        // The null locale is a wildcard, used when a locale has no entry of its own.
        assertEquals("Total", d.getLabel(Locale.FRENCH));
        // With no description set, the description falls back to the label for that locale.
        assertEquals("Summe", d.getDescription(Locale.GERMAN));
        d.setDescription(null, "All items");
        // A wildcard description wins over a locale-specific label.
        assertEquals("All items", d.getDescription(Locale.GERMAN));
        d.setSmallIconURL(null, "small.png");
        d.setLargeIconURL(Locale.GERMAN, "large.png");
        assertEquals("small.png", d.getSmallIconURL(Locale.FRENCH));
        // An icon set only for German is not returned for French: icons fall back to the wildcard
        // but never to another locale.
        assertNull(d.getLargeIconURL(Locale.FRENCH));
        assertEquals("large.png", d.getLargeIconURL(Locale.GERMAN));
        d.setCustomizer(EntityContextInterface.JAVA_CONTEXT, "a.Customizer");
        // JAVA_CONTEXT equals the plain string "Java", so either form finds the same entry.
        assertEquals("a.Customizer", d.getCustomizer("Java"));
        assertNull(d.getCustomizer(EntityContextInterface.JAVASCRIPT_CONTEXT));
        assertEquals(Arrays.asList("Java"), d.getAttributeCustomizerContexts());
    }

    @Test
    public void editorsAndValidatorsPerContext() {
        AttributeDescriptor d = new AttributeDescriptor("x");
        assertNull(d.getEditor("Java"));
        // An unset context gives an empty validator list rather than null.
        assertTrue(d.getValidators("Java").isEmpty());
        List validators = new ArrayList();
        d.setEditor(EntityContextInterface.JAVA_CONTEXT, "a.Editor");
        d.setValidators(EntityContextInterface.JAVA_CONTEXT, validators);
        assertEquals("a.Editor", d.getEditor("Java"));
        assertNull(d.getEditor(EntityContextInterface.COM_CONTEXT));
        // The caller's list is stored as is, which is checked by identity.
        assertSame(validators, d.getValidators("Java"));
        assertTrue(d.getValidators(EntityContextInterface.COM_CONTEXT).isEmpty());
        assertEquals(Arrays.asList("Java"), d.getAttributeEditorContexts());
        assertEquals(Arrays.asList("Java"), d.getValidatorsContexts());
    }

    @Test
    public void defaultsAreTypedAndFollowTheType() {
        AttributeDescriptor d = new AttributeDescriptor("n");
        assertNull(d.getDefault());
        d.setType(AttributeTypeFactory.INT_ATTRIBUTE_TYPE);
        // Once typed as int, an unset default reads as Integer 0, the primitive's Java default.
        assertEquals(0, d.getDefault());
        d.setDefault("42");
        assertEquals(42, d.getDefault());
        assertEquals("42", d.getStringDefault());
        d.setDefault("abc");
        // An invalid default is rejected and the previous one stays.
        assertEquals(42, d.getDefault());
        d.setType(AttributeTypeFactory.DOUBLE_ATTRIBUTE_TYPE);
        // Changing the type converts the stored default again, so 42 becomes 42.0 and its string
        // form follows.
        assertEquals(42.0, d.getDefault());
        assertEquals("42.0", d.getStringDefault());
        // Invalid for the new type: the old default stays.
        d.setType(AttributeTypeFactory.BOOLEAN_ATTRIBUTE_TYPE);
        assertEquals("42.0", d.getStringDefault());

        AttributeDescriptor s = new AttributeDescriptor("s");
        s.setType(AttributeTypeFactory.STRING_ATTRIBUTE_TYPE);
        // A String type has no implicit default, because null is valid for it.
        assertNull(s.getDefault());
        AttributeDescriptor c = new AttributeDescriptor("c");
        c.setType(AttributeTypeFactory.COLOR_STRING_ATTRIBUTE_TYPE);
        c.setDefault("#FF0000");
        assertEquals(Color.RED, c.getDefault());
        AttributeDescriptor explicitNull = new AttributeDescriptor("i");
        explicitNull.setType(AttributeTypeFactory.INT_ATTRIBUTE_TYPE);
        explicitNull.setDefault(null);
        // An explicit null overrides the int type's implicit 0.
        assertNull(explicitNull.getDefault());
    }

    @Test
    public void supplementalProperties() {
        Map defaults = new HashMap();
        defaults.put("unit", "kg");
        AttributeDescriptor d = new AttributeDescriptor("weight", defaults);
        assertEquals("kg", d.getSupplementalProperty("unit"));
        d.setSupplementalProperty("unit", "g");
        assertEquals("g", d.getSupplementalProperty("unit"));
        // The descriptor copied the caller's map, so overriding a property leaves that map
        // unchanged.
        assertEquals("kg", defaults.get("unit"));
        Map more = new HashMap();
        more.put("step", 5);
        d.setSupplementalProperties(more);
        assertEquals(5, d.getSupplementalProperty("step"));
        // setSupplementalProperties adds to the existing properties without clearing them.
        assertEquals("g", d.getSupplementalProperty("unit"));
        try {
            d.getSupplementalProperty("missing");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("missing"));
        }
    }

    @Test
    public void nullSupplementalPropertyNamesAreRejected() {
        String message = EntityRB.getStringResource(AttributeDescriptor.RB_KEY, "nullSupplementalPropertyName.ex.txt");
        Map nullKey = new HashMap();
        // HashMap accepts a null key, so the descriptor has to reject it itself.
        nullKey.put(null, "x");
        try {
            new AttributeDescriptor("a", nullKey);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
        try {
            // A null map is rejected with the same message as a null key.
            new AttributeDescriptor("a").setSupplementalProperties(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void stringResources() {
        // The only assertion against literal English text; it ties the bundle's content to RB_KEY.
        assertEquals("A supplemental property name must not be null.",
            EntityRB.getStringResource(AttributeDescriptor.RB_KEY, "nullSupplementalPropertyName.ex.txt"));
        // The French lookup is asserted equal to the default-locale text.
        assertEquals(EntityRB.getStringResource("getAttribute.ex.txt"),
            EntityRB.getStringResource("getAttribute.ex.txt", Locale.FRENCH));
        assertTrue(EntityRB.getResources().containsKey("setAttribute.ex.txt"));
    }
}
