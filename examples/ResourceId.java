import java.lang.reflect.Field;

/**
 * Plays the host's part, as Android's Resources.getIdentifier does: reads R.TYPE.NAME of
 * eldeza.eldeza.R and prints the id in hex as aapt writes ids (each id in order for a styleable).
 * Run after the build: java -cp target/classes examples/ResourceId.java TYPE NAME
 */
public class ResourceId {

    public static void main(String[] args) throws IllegalAccessException {
        String type = args[0];
        String name = args[1];
        Class<?> typeClass;
        try {
            typeClass = Class.forName("eldeza.eldeza.R$" + type);
        } catch (ClassNotFoundException e) {
            System.err.println("unknown resource type: " + type);
            System.exit(1);
            return;
        }
        Field field;
        try {
            field = typeClass.getField(name);
        } catch (NoSuchFieldException e) {
            System.err.println("unknown resource: R." + type + "." + name);
            System.exit(1);
            return;
        }
        Object value = field.get(null);
        if (value instanceof int[]) {
            for (int id : (int[]) value) {
                System.out.println(hex(id));
            }
        } else {
            System.out.println(hex((Integer) value));
        }
    }

    private static String hex(int id) {
        return String.format("0x%08x", id);
    }
}
