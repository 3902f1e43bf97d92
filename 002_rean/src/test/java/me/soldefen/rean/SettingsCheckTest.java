/*
 * A first server run yields the config.yml the plug-in writes on a fresh start. Then config.yml is
 * aged to version 0.5 and messages.yml is edited while keeping its version. A second run keeps
 * those files and checks that at tick 600 the outdated file is copied to old_<version>_<name> and
 * rewritten, while the matching one is left untouched.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;

// 600 ticks after the start, a settings file of another version is kept aside and replaced.
class SettingsCheckTest {
    static final String SETTINGS = "plugins/RealisticAnimals/settings/";

    @Test
    void replacesAnOutdatedFileAndLeavesAMatchingOneAlone() throws IOException {
        String bundledConfig;
        // This run exists only to capture the bundled config as a fresh start writes it.
        try (TestServer first = new TestServer("v1_16_R3").start()) {
            bundledConfig = TestServer.read(SETTINGS + "config.yml");
        }
        // Changing "time" as well makes the restored file differ from the outdated one in more
        // than the version line.
        String outdated = bundledConfig.replace("version: 1.0", "version: 0.5").replace("time: true", "time: false");
        TestServer.write(SETTINGS + "config.yml", outdated);
        TestServer.edit(SETTINGS + "messages.yml", "The settings were reloaded.", "Reloaded.");
        String messages = TestServer.read(SETTINGS + "messages.yml");
        // With false, plugins/ is not cleared, so the second server starts with the edited files.
        try (TestServer server = new TestServer("v1_16_R3", false).start()) {
            server.run("tick 599");
            // At tick 599 the check must not have run yet; the next single tick reaches 600.
            assertFalse(new File(SETTINGS + "old_0.5_config.yml").exists());
            String check = server.run("tick 1");
            assertTrue(check.contains("[WARNING] [RealisticAnimals] File check version failed!"), check);
            assertTrue(check.contains("[WARNING] [RealisticAnimals] Configuration files has been changed"), check);
            assertEquals(outdated, TestServer.read(SETTINGS + "old_0.5_config.yml"));
            assertEquals(bundledConfig, TestServer.read(SETTINGS + "config.yml"));
            assertEquals(messages, TestServer.read(SETTINGS + "messages.yml"));
            assertFalse(new File(SETTINGS + "old_1.0_messages.yml").exists());
        }
    }
}
