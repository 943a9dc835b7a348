/*
 * Checks the generated R class by reflection: string ids parsed from R.2.java must match R.string,
 * ids outside styleable must be unique with a 0x7f top byte and one type byte per class, and each
 * MyPanel index must select its attr id.
 */
package eldeza.eldeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {

    @Test
    public void everyStringOfTheOtherVersionStandsInRWithItsId() throws Exception {
        String other = new String(Files.readAllBytes(Paths.get("src/main/java/eldeza/eldeza/R.2.java")),
                StandardCharsets.UTF_8);
        int start = other.indexOf("public static final class string {");
        // The first closing brace after the header ends the section, so the string class body is
        // taken to hold no nested braces.
        String strings = other.substring(start, other.indexOf('}', start));
        // Only entries written as int name=0x followed by lowercase hex and a semicolon, with no
        // spaces, match; parseUnsignedInt reads the digits as an unsigned 32-bit value.
        Matcher m = Pattern.compile("int (\\w+)=0x([0-9a-f]+);").matcher(strings);
        int count = 0;
        while (m.find()) {
            assertEquals(m.group(1), Integer.parseUnsignedInt(m.group(2), 16),
                    R.string.class.getField(m.group(1)).getInt(null));
            count++;
        }
        // The exact count keeps the test from passing when the pattern matches fewer entries than
        // expected.
        assertEquals(398, count);
    }

    @Test
    public void idsAreUniqueAndShareTheirClassType() throws Exception {
        Map<Integer, String> names = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable holds int[] arrays and small index fields rather than ids, so it is left
            // out.
            if (type == R.styleable.class) {
                continue;
            }
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertNull(name + " shares its id", names.put(id, name));
                if (typeByte == null) {
                    // The first field fixes the class's type byte, so 0x7f03000a gives 0x03.
                    typeByte = (id >> 16) & 0xff;
                }
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte.intValue(), (id >> 16) & 0xff);
            }
        }
        assertTrue(names.size() > 0);
    }

    @Test
    public void myPanelIndexesPointAtTheirAttributes() {
        assertEquals(R.attr.animationDuration, R.styleable.MyPanel[R.styleable.MyPanel_animationDuration]);
        assertEquals(R.attr.position, R.styleable.MyPanel[R.styleable.MyPanel_position]);
        assertEquals(R.attr.linearFlying, R.styleable.MyPanel[R.styleable.MyPanel_linearFlying]);
        assertEquals(R.attr.openedHandle, R.styleable.MyPanel[R.styleable.MyPanel_openedHandle]);
        assertEquals(R.attr.closedHandle, R.styleable.MyPanel[R.styleable.MyPanel_closedHandle]);
    }
}
