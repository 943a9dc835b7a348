/*
 * Each test starts a child JVM through run and checks the exit code and printed output for a
 * single id, a styleable's array and the two failure messages.
 */
package eldeza.eldeza;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import org.junit.Test;

/** Runs examples/ResourceId.java as the README does, against the classes the build made. */
public class ResourceIdExampleTest {

    /**
     * Paths are relative, so the tests need the project root as working directory. Stderr is
     * merged so error messages land in the returned text, and output is drained before waitFor so
     * the child never blocks on a full pipe. Returns the exit code and the trimmed output.
     */
    private static String[] run(String type, String name) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", "target/classes", "examples/ResourceId.java", type, name)
                .redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String[] {String.valueOf(process.waitFor()), out.toString("UTF-8").trim()};
    }

    @Test
    public void printsTheIdInHexAsAaptWritesIt() throws Exception {
        String[] result = run("layout", "main");
        assertEquals("0", result[0]);
        assertEquals("0x7f03000a", result[1]);
    }

    @Test
    public void printsEachIdOfAStyleableInOrder() throws Exception {
        // Line separators are turned into \n so the comparison holds on any platform.
        assertEquals("0x7f010000\n0x7f010001\n0x7f010002\n0x7f010003\n0x7f010004",
                run("styleable", "MyPanel")[1].replace(System.lineSeparator(), "\n"));
    }

    @Test
    public void unknownTypeOrNamePrintsOneLineAndExits1() throws Exception {
        String[] name = run("layout", "nosuch");
        assertEquals("1", name[0]);
        assertEquals("unknown resource: R.layout.nosuch", name[1]);
        String[] type = run("nosuch", "main");
        assertEquals("1", type[0]);
        assertEquals("unknown resource type: nosuch", type[1]);
    }
}
