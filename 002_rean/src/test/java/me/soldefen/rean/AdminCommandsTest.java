/*
 * Drives a test server through the plugin's admin command and checks the chat lines, log lines and
 * completion lists it produces. Each test starts a fresh v1_16_R3 server inside
 * try-with-resources, which closes it at the end. Settings are changed by editing the YAML files
 * under SETTINGS before a /rean reload, so text seen after the reload proves the files were read
 * again.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

// /realisticanimals reload, debug and its tab completion.
class AdminCommandsTest {
    static final String SETTINGS = "plugins/RealisticAnimals/settings/";

    @Test
    void reloadTakesEditedSettings() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            String[] cow = AnimalCardTest.cowBesideSneakingAlex(server);
            // Both edits show up only if reload rereads the files. The click is followed by tick 1
            // because the card arrives on the next main-thread tick.
            TestServer.edit(SETTINGS + "messages.yml", "The settings were reloaded.", "Reloaded!");
            TestServer.edit(SETTINGS + "config.yml", "'&6Gender: &f%gender%'", "'&6Sex: &f%gender%'");
            assertTrue(server.run("Alex: /rean reload").contains("[Alex] \u00a7aReloaded!"));
            assertTrue(server.run("click Alex " + cow[0], "tick 1").contains("[Alex chat] \u00a76Sex: \u00a7f"));
        }
    }

    @Test
    void refusesTheConsoleAMissingArgumentAndAPlayerWithoutThePermission() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            // Bob is left without op so that his reload can be refused while Alex's goes through.
            server.run("join Alex", "join Bob", "op Bob off");
            // The long command name is sent from the console, which gets the player-only error.
            assertTrue(server.run("/realisticanimals reload").contains("[CONSOLE] \u00a7cThis command can only be run by a player."));
            // A bare /rean, debug without a switch, and a section without enable or disable each
            // count as invalid use.
            assertTrue(server.run("Alex: /rean").contains("[Alex] \u00a7cInvalid use of the command."));
            assertTrue(server.run("Alex: /rean debug").contains("[Alex] \u00a7cInvalid use of the command."));
            assertTrue(server.run("Alex: /rean debug section desc").contains("[Alex] \u00a7cInvalid use of the command."));
            TestServer.edit(SETTINGS + "messages.yml", "The settings were reloaded.", "Reloaded!");
            // The refused reload sends Bob no line at all, while Alex, right after, sees the
            // edited message.
            assertFalse(server.run("Bob: /rean reload").contains("[Bob]"));
            assertTrue(server.run("Alex: /rean reload").contains("[Alex] \u00a7aReloaded!"));
        }
    }

    @Test
    void debugLogsTheSectionsAPlayerEnabledToThatPlayerOnly() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            // Both players switch debug on, but Debbie enables only the desc section and Dan only
            // the cmd section.
            server.run("join Debbie", "join Dan", "Debbie: /rean debug enable", "Debbie: /rean debug section desc enable",
                    "Dan: /rean debug enable", "Dan: /rean debug section cmd enable");
            String spawn = server.run("spawn COW");
            assertTrue(spawn.contains("[Debbie] \u00a76[LOG]: \u00a77init desc for "), spawn);
            assertFalse(spawn.contains("[Dan]"), spawn);
            // Debbie's reload is logged as a cmd entry, so Dan sees it and Debbie, who lacks that
            // section, does not.
            String reload = server.run("Debbie: /rean reload");
            assertFalse(reload.contains("[Debbie] \u00a76[LOG]"), reload);
            assertTrue(reload.contains("[Dan] \u00a76[LOG]: \u00a79Debbie succesfully run rean reload"), reload);
            server.run("Debbie: /rean debug section ALL disable", "Dan: /rean debug section cmd disable",
                    "Debbie: /rean debug disable", "Dan: /rean debug disable");
            // With the sections and debug itself switched off, neither a spawn nor a reload logs
            // anything to anyone.
            assertFalse(server.run("spawn COW", "Debbie: /rean reload").contains("[LOG]"));
        }
    }

    @Test
    void completesEachArgument() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            server.run("join Alex");
            // Completions come in a fixed order at each depth, and the /realanim name completes
            // just like /rean.
            assertEquals("[tab] [reload, debug]\n", server.run("tab Alex /rean "));
            assertEquals("[tab] [disable, enable, section]\n", server.run("tab Alex /rean debug "));
            assertEquals("[tab] [cmd, animals, desc, mechanics, time, all]\n", server.run("tab Alex /rean debug section "));
            assertEquals("[tab] [disable, enable]\n", server.run("tab Alex /realanim debug section time "));
        }
    }
}
