package com.ralnoro.entities;

import com.ralnoro.codepolicy.SASScope;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An attribute type records an SQL type code plus an optional objectType. objectType holds the
 * component type for arrays and the class name for other objects.
 */
@SASScope("ALL")
public class AttributeType
    extends
        BaseAttributeDescriptor
    implements
        AttributeTypeInterface {
    final static long serialVersionUID = 4233132649438731517L;
	
	// Default Constructors

    /**
     * Constructor.
	 */
    public AttributeType() {
       // Leaves name and type unset, so sqlType stays NO_SQL_TYPE_DEFINED.
       this(null, null);
    }

    /**
     * Constructor.
	 *
	 * @param name the attribute type's name.
	 * @param type the class name.
	 */
    public AttributeType(String name, String type) {
        // initialize must run before setType so that a type given here overwrites the undefined
        // default and is not reset by it.
        initialize();

        if (name != null)
            setName(name);

        // A null type is skipped because setType calls type.equals, so sqlType keeps its undefined
        // default.
        if (type != null)
            setType(type);
    }

    /**
     * Constructor.
	 *
	 * @param name    the attribute type name
	 * @param sqlType the attribute's type
	 */
    public AttributeType(String name, int sqlType) {
        this(name, sqlType, null);
    }

    /**
     * Constructor.
	 *
	 * @param name the attribute's name.
	 * @param dataType the attribute's data type conforming to SQL types.
	 * @param objectType a user-defined type.
	 */
    public AttributeType(String name, int dataType, String objectType) {
        initialize();

        if (name != null)
            setName(name);

        // The SQL type is set even when undefined values are passed, and a null objectType is
        // stored as null.
        setSQLType(dataType);
        setObjectType(objectType);
    }

	// Constants
	@SASScope
    public static String JAVA_LANG_OBJECT = "java.lang.Object";
	@SASScope
    public static String OBJECT_CONSTANT = "Object";

	// Class Members
    private int sqlType;
    private Map validatorMappings;
    private String objectType;
    private String type; // not used

	// Methods
	@SASScope
    protected void initialize() {
        sqlType = AttributeTypeUtility.NO_SQL_TYPE_DEFINED;
	}

    public int getSQLType() {
        return sqlType;
	}

    public void setSQLType(int dataType) {
        sqlType = dataType;
    }

    /**
     * Derives the class name from sqlType. For ARRAY, the mapped class name is replaced by
     * objectType plus "[]", so objectType "int" gives "int[]".
     */
    public String getType() {
        Class clazz = AttributeTypeUtility.getJavaClass(getSQLType());
		
		if (clazz != null) /* NON-complex.  */ {
            String type = clazz.getName();

            if (getSQLType() == Types.ARRAY)
                type = getObjectType() + "[]";

            return type;
        } else if (getSQLType() == Types.JAVA_OBJECT)
			return getObjectType();

        return null;
    }

    /**
     * Branch order matters: array names are checked before simple and wrapper names. type must be
     * non-null.
     */
    public void setType(String type) {
        if (AttributeTypeUtility.isArrayPropertyType(type)) {
            // we have an array.
            setSQLType(Types.ARRAY);
            setObjectType(AttributeTypeUtility.getArrayComponentType(type));
        } else if (AttributeTypeUtility.isNonComplexType(type)) {
            // non complex type.
            setSQLType(AttributeTypeUtility.getSQLDataType(type));
        } else if (AttributeTypeUtility.isWrapperType(type)) {
			// We have a wrapper type; let us get the primitive type.
            String primitiveType =
                AttributeTypeUtility.getPrimitiveTypeFromWrapper(type);
            setSQLType(AttributeTypeUtility.getSQLDataType(primitiveType));
        } else if (type.equals(JAVA_LANG_OBJECT) || type.equals(OBJECT_CONSTANT)) { // just a plain object with no specific type... 
			// objectType is left as it was, not cleared.
			setSQLType(Types.JAVA_OBJECT);
        } else {
			setSQLType(Types.JAVA_OBJECT);
			setObjectType(type);
		}
    }

    /**
     * Returns the stored list itself when the context is mapped. Otherwise it returns a new empty
     * list that is not registered.
     */
    public List getValidators(String context) {
        ArrayList validators = new ArrayList();

        if ((validatorMappings != null)
            && (validatorMappings.containsKey(context)))
            return (List)validatorMappings.get(context);

        return validators;
    }

    /**
     * The result is a new list of the context keys, so changing it does not affect the mappings.
     */
    public List getValidatorsContexts() {
        ArrayList contexts = new ArrayList();

        if (validatorMappings != null) {
            Iterator iter = validatorMappings.keySet().iterator();
            String c = null;

            while (iter.hasNext()) {
                c = (String)iter.next();
                contexts.add(c);
            }

            return contexts;
        }

        return contexts;
    }

    /**
     * Replaces any list stored earlier for the same context.
     */
    public void setValidators(String context, List validators) {
        if (validatorMappings == null)
            validatorMappings = EntityUtil.newMap();

        validatorMappings.put(context, validators);
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
	}

}
