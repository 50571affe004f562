/*
 * Drives BaseEntity through small subclasses. Person mixes a JavaBeans property with the dynamic
 * store, Hidden has a BeanInfo that takes its bean property out of attribute handling, and Broken
 * has accessors that always throw. The tests check that named access reaches a bean property when
 * one exists and the dynamic store otherwise, and that null values keep an attribute present. They
 * also check that counts include bean properties, that entity keys decide identity, that clones
 * copy the store, and that accessor failures are rewrapped with the attribute's name.
 */
package com.ralnoro.entities;

import static org.junit.Assert.*;

import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;

public class BaseEntityTest {

    /** A caller's entity: one bean property beside the dynamic attributes. */
    public static class Person extends BaseEntity implements EntityInterface {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** Its BeanInfo, HiddenBeanInfo, hides its bean property. */
    public static class Hidden extends BaseEntity {
        private String secret;
        public String getSecret() { return secret; }
        public void setSecret(String secret) { this.secret = secret; }
    }

    /**
     * Named by the JavaBeans convention of class name plus BeanInfo, so the Introspector finds it
     * for Hidden without registration.
     */
    public static class HiddenBeanInfo extends EntityBeanInfo {
    }

    /**
     * Its accessors always throw, to show how BaseEntity reports a failing bean method.
     */
    public static class Broken extends BaseEntity {
        public int getSize() { throw new IllegalStateException(); }
        public void setSize(int size) { throw new IllegalStateException(); }
    }

    @Test
    public void attributesByName() throws Exception {
        Person p = new Person();
        p.setAttribute("name", "Ada");
        // Setting by name reached the bean setter, and reading by name reaches the getter.
        assertEquals("Ada", p.getName());
        p.setName("Bob");
        assertEquals("Bob", p.getAttribute("name"));
        p.setAttribute("city", "Oslo");
        assertEquals("Oslo", p.getAttribute("city"));
        // The two-argument forms return the fallback for a missing name instead of throwing.
        assertEquals("x", p.getAttribute("missing", "x"));
        assertEquals("x", p.getStringAttribute("missing", "x"));
        try {
            p.getAttribute("missing");
            fail();
        } catch (NoSuchElementException expected) {
        }
        // An attribute set to null stays present, so the fallback is not used, and its string form
        // is empty.
        p.setAttribute("city", null);
        assertTrue(p.containsAttributeNamed("city"));
        assertNull(p.getAttribute("city", "x"));
        assertEquals("", p.getStringAttribute("city", "x"));
    }

    @Test
    public void setAndGetSeveralAttributes() throws Exception {
        Person p = new Person();
        Map update = new HashMap();
        update.put("name", "Cy");
        update.put("age", 3);
        p.setAttributes(update);
        Map query = new HashMap();
        query.put("name", null);
        query.put("age", null);
        query.put("missing", "kept");
        // Fills in values for keys that exist and leaves the value of an unknown key as it was.
        p.getAttributes(query);
        assertEquals("Cy", query.get("name"));
        assertEquals(3, query.get("age"));
        assertEquals("kept", query.get("missing"));
    }

    @Test
    public void bookkeeping() throws Exception {
        Person p = new Person();
        // The count includes bean properties, at least name, so the baseline is taken before
        // dynamic attributes are added.
        int beanProperties = p.getAttributeCount();
        assertTrue(p.containsAttributeNamed("name"));
        assertFalse(p.containsAttributeNamed("city"));
        p.setAttribute("city", "Oslo");
        p.setAttribute("zip", "0150");
        assertEquals(beanProperties + 2, p.getAttributeCount());
        List names = Arrays.asList(p.listAttributeNames());
        assertEquals(beanProperties + 2, names.size());
        assertTrue(names.containsAll(Arrays.asList("name", "city", "zip")));
        p.removeAttribute("city");
        assertFalse(p.containsAttributeNamed("city"));
        // Clears only the dynamic store; bean properties are still counted.
        p.removeAllAttributes();
        assertEquals(beanProperties, p.getAttributeCount());
        p.setAttribute("zip", "0150");
        p.reset();
        assertFalse(p.containsAttributeNamed("zip"));
    }

    @Test
    public void identityClonesAndEquality() throws Exception {
        Person a = new Person();
        Person b = new Person();
        String key = a.getEntityKey();
        assertEquals(key, a.getEntityKey());
        // Each new entity gets its own key, which stays the same across calls.
        assertFalse(key.equals(b.getEntityKey()));
        assertFalse(a.sameEntity(b));
        // A key lookup that throws RemoteException yields false rather than propagating.
        assertFalse(a.sameEntity(() -> { throw new RemoteException(); }));
        // Identity follows the key alone, so copying the key makes two entities the same.
        b.setEntityKey(key);
        assertTrue(a.sameEntity(b));

        a.setAttribute("city", "Oslo");
        // A clone keeps the key and equal attributes, and equals and hashCode agree on it.
        Person c = (Person)a.clone();
        assertTrue(a.sameEntity(c));
        assertEquals(a, c);
        assertEquals(a.hashCode(), c.hashCode());
        // Changing the clone leaves the original's store untouched, so the store is not shared,
        // and the two stop being equal.
        c.setAttribute("city", "Rome");
        assertEquals("Oslo", a.getAttribute("city"));
        assertFalse(a.equals(c));
    }

    @Test
    public void failingBeanMethodsNameTheAttribute() throws Exception {
        Broken broken = new Broken();
        try {
            // The getter's exception surfaces as IllegalArgumentException, with the bundle text
            // formatted with the attribute's name.
            broken.getAttribute("size");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(MessageFormat.format(EntityRB.getStringResource("getAttribute.ex.txt"), "size"), e.getMessage());
        }
        try {
            broken.setAttribute("size", 1);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(MessageFormat.format(EntityRB.getStringResource("setAttribute.ex.txt"), "size"), e.getMessage());
        }
    }

    @Test
    public void entityBeanInfoHidesBeanProperties() throws Exception {
        Hidden h = new Hidden();
        // With the bean property hidden, "secret" is not an attribute, and setting it goes to the
        // dynamic store, leaving the field null.
        assertFalse(h.containsAttributeNamed("secret"));
        h.setAttribute("secret", "s");
        assertNull(h.getSecret());
        assertEquals("s", h.getAttribute("secret"));
    }

    @Test
    public void entityAttr() {
        Person p = new Person();
        EntityAttr attr = new EntityAttr(p, "city");
        // Equality and hashing use the entity and the attribute name, so two wrappers of the same
        // pair collapse in a set.
        assertEquals(attr, new EntityAttr(p, "city"));
        assertEquals(1, new HashSet(Arrays.asList(attr, new EntityAttr(p, "city"))).size());
        assertFalse(attr.equals(new EntityAttr(p, "zip")));
        // A different entity with the same attribute name is unequal.
        assertFalse(attr.equals(new EntityAttr(new Person(), "city")));
        attr.setEntityName("Person");
        // toString puts the entity name in brackets before the attribute name.
        assertEquals("[Person].city", attr.toString());
    }
}
