/*
 * Tests the rmic tools' Version class: its printed banner and build level, and what it reports
 * about the ORB runtime on the class path. Two tests load a separate copy of the tools class in a
 * class loader with no parent, so the runtime can be hidden or swapped for an empty class compiled
 * during the test, and assertReports checks both cases by reflection.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import javax.tools.ToolProvider;
import org.junit.Test;

public class VersionTest {

    /**
     * Where the tools' classes were loaded from, reused as the class path of the isolated loaders.
     */
    private static final URL CLASSES = Version.class.getProtectionDomain().getCodeSource().getLocation();

    @Test
    public void mainPrintsTheBanner() {
        // Restored in finally so a throw from main cannot leave System.out redirected for later
        // tests.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String banner = "IBM Compiler for RMI over IIOP build orb727ifx-20150219.00 (SR3+IX90162)";
        assertEquals(banner + System.lineSeparator(), printed.toString());
        assertEquals(banner, Version.asString());
        assertEquals("orb727ifx-20150219.00 (SR3+IX90162)", Version.getBuildLevel());
    }

    @Test
    public void readsTheRuntimeOnTheClassPath() {
        assertTrue(Version.runtimeIsLoadable());
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        assertEquals(com.ibm.rmi.util.Version.getVersionMajor(), Version.getRuntimeVersionMajor());
        assertTrue(Version.runtimeAndToolsAreCompatible());
    }

    @Test
    public void startsWithNoRuntime() throws Exception {
        // With a null parent only CLASSES is searched, so refusing com.ibm.rmi.util classes here
        // makes the runtime unreachable from this copy of Version.
        Class<?> tools = new URLClassLoader(new URL[] {CLASSES}, null) {
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                if (name.startsWith("com.ibm.rmi.util.")) throw new ClassNotFoundException(name);
                return super.findClass(name);
            }
        }.loadClass(Version.class.getName());
        assertReports(tools, false, null, 0);
    }

    @Test
    public void oldRuntimeWithoutTheMethods() throws Exception {
        Path dir = Files.createTempDirectory("old-runtime");
        Path source = Files.write(dir.resolve("Version.java"), "package com.ibm.rmi.util; public class Version {}".getBytes());
        // The compiler returns 0 on success, and a JDK is needed, as a bare runtime has no system
        // compiler.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), source.toString()));
        // dir comes before CLASSES, so the empty class takes the runtime's place.
        Class<?> tools = new URLClassLoader(new URL[] {dir.toUri().toURL(), CLASSES}, null).loadClass(Version.class.getName());
        assertReports(tools, true, "unknown", 0);
    }

    /**
     * Reflection is needed because classes from another loader are not this test's Version type.
     */
    private static void assertReports(Class<?> tools, boolean loadable, String buildLevel, int major) throws Exception {
        assertEquals(loadable, tools.getMethod("runtimeIsLoadable").invoke(null));
        assertEquals(buildLevel, tools.getMethod("getRuntimeBuildLevel").invoke(null));
        // The cast is needed because invoke boxes the result as Short, which never equals an
        // Integer.
        assertEquals((short) major, tools.getMethod("getRuntimeVersionMajor").invoke(null));
        assertEquals(false, tools.getMethod("runtimeAndToolsAreCompatible").invoke(null));
    }
}
