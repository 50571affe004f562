package com.ralnoro.entities;

/**
 *
 * Show one entity and attribute that go together.
 */
public class EntityAttr {

    private EntityInterface m_entity = null;
    private String m_attrName = null;
    private String m_entityName = null;
    private String m_entityKey = null;

    public EntityAttr(EntityInterface entity, String attrName) {
        m_entity = entity;
        m_attrName = attrName;
    }

    public EntityAttr(String entityKey, String attrName) {
        m_entityKey = entityKey;
        m_attrName = attrName;
    }

    /**
     * Entities are compared by identity plus attribute name. Entity key and entity name are
     * ignored, so two instances built from different keys with a null entity are equal when their
     * names match.
     */
    public boolean equals(Object o) {

        // other is null?
        if (o == null)
            return false;

        // other is different class.
        if (o.getClass() != this.getClass())
            return false;

        //////
        // compare state
        ////
        EntityAttr rhs = (EntityAttr) o;

        // differing entity
        if (m_entity != rhs.m_entity)
            return false;

        // differing attr names
        if (m_attrName == null) {
            if (rhs.m_attrName != null)
                return false;
            // else, both are null, fall through.
        }
        else
        if (rhs.m_attrName == null)
            return false;
        else
        if (!m_attrName.equals(rhs.m_attrName))
            return false;

        ////
        // Finally looks OK
        return true;
    }

    /** Matches equals: the entity's identity and the attribute name. */
    public int hashCode() {
        return 31 * System.identityHashCode(m_entity) + (m_attrName == null ? 0 : m_attrName.hashCode());
    }

    public String getAttrName() {return m_attrName;}

	public EntityInterface getEntity() {return m_entity;}

    public String getEntityKey() {return m_entityKey;}

    public String getEntityName() {return m_entityName;}

    public void setEntity(EntityInterface entity) {m_entity = entity;}

    public void setEntityName(String entityName) {m_entityName = entityName;}

    public String toString() {
        // An unset entity name prints as "null", for example "[null].amount".
        return "[" + m_entityName + "]." + m_attrName;
    }
}
