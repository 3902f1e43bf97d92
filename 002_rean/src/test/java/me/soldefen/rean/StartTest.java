/*
 * One run on v1_16_R3 checks the enable message, that the four settings files equal the ones in
 * src/main/resources, and that the two data files exist. It also checks that the console is
 * refused /rean reload and that stopping prints the disable message. Another run on v1_8_R3 checks
 * that the plug-in disables itself and its command fails.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import me.soldefen.rean.main.ReAnMain;

import org.junit.jupiter.api.Test;

// The start, on a supported server version and on one whose class names none.
class StartTest {
    @Test
    void startsOnASupportedVersionWithTheBundledFiles() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            // The two spaces before "enabled!" are part of the text the plug-in prints.
            assertTrue(server.output().contains("[RealisticAnimals]  enabled!"), server.output());
            for (String name : new String[] {"config", "messages", "animals_settings", "breed_item"}) {
                assertEquals(bundled(name + ".yml"), TestServer.read("plugins/RealisticAnimals/settings/" + name + ".yml"));
            }
            assertTrue(new File("plugins/RealisticAnimals/data/animaldescs.yml").isFile());
            assertTrue(new File("plugins/RealisticAnimals/data/time.yml").isFile());
            assertTrue(server.run("/rean reload").contains("[CONSOLE] " + "\u00a7cThis command can only be run by a player."));
            assertTrue(server.run("stop").contains("[RealisticAnimals]  disabled!"));
        }
    }

    @Test
    void disablesItselfOnAnUnsupportedVersion() throws IOException {
        try (TestServer server = new TestServer("v1_8_R3").start()) {
            assertTrue(server.output().contains("Failed to setup RealisticAnimals! Running non-compatible version!"));
            assertFalse(ReAnMain.getInstance().isEnabled());
            // With the plug-in disabled, its command ends in the server's internal-error reply.
            assertTrue(server.run("/rean reload").contains("An internal error occurred"));
        }
    }

    private static String bundled(String name) throws IOException {
        // basedir falls back to "..", the same fallback writePluginJar uses for target/classes.
        return TestServer.read(System.getProperty("basedir", "..") + "/src/main/resources/" + name);
    }
}
