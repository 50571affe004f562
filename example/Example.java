/*
 * Gives an AttributeDescriptor an int type, a label for every locale and a string default, prints
 * the default as read back, then changes the type and prints it again. It then sets a bean
 * property and a dynamic attribute on an entity by name, and prints an EntityAttr for one of them.
 */
import com.ralnoro.entities.AttributeDescriptor;
import com.ralnoro.entities.AttributeType;
import com.ralnoro.entities.AttributeTypeFactory;
import com.ralnoro.entities.BaseEntity;
import com.ralnoro.entities.EntityAttr;
import com.ralnoro.entities.EntityInterface;
import java.util.Locale;

/** Uses the library as a caller would and prints what it gets. */
public class Example {
    /** An entity with one bean property, name; other attributes go to the dynamic store. */
    public static class Person extends BaseEntity implements EntityInterface {
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    public static void main(String[] args) throws Exception {
        AttributeDescriptor count = new AttributeDescriptor("count");
        count.setType(AttributeTypeFactory.INT_ATTRIBUTE_TYPE);
        // The null locale is the fallback label, so the French lookup below finds it.
        count.setLabel(null, "Count");
        count.setDefault("42");
        // Read back converted to the int type, so the class printed is Integer, not String.
        Object typed = count.getDefault();
        System.out.println(count.getLabel(Locale.FRENCH) + " default: " + typed + " (" + typed.getClass().getSimpleName() + ")");
        // Changing the type converts the stored default again, so the next print shows a double.
        count.setType(new AttributeType("ratio", "java.lang.Double"));
        System.out.println("as " + count.getType().getName() + ": " + count.getDefault());

        Person person = new Person();
        // "name" has a bean property, so this reaches setName. "city" has none and goes to the
        // dynamic store.
        person.setAttribute("name", "Ada");
        person.setAttribute("city", "London");
        System.out.println("name: " + person.getName() + ", city: " + person.getAttribute("city"));
        EntityAttr attr = new EntityAttr(person, "city");
        attr.setEntityName("Person");
        System.out.println(attr);
    }
}
