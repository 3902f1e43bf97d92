/*
 * The tests set the version the local HTTP update server answers and wait for the plug-in's log
 * line, which arrives from another thread, by ticking with tickUntil for up to about 5 s. A server
 * left unreachable must give a warning while the plug-in stays enabled.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import me.soldefen.rean.main.ReAnMain;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// At the start the plug-in asks the resource site whether a newer version exists.
class UpdateCheckTest {
    /**
     * latestVersion is static and read by the shared HTTP server, so a test that changes it must
     * not affect the tests after it.
     */
    @AfterEach
    void answerTheOwnVersion() {
        TestServer.latestVersion = "1.0";
    }

    @Test
    void logsThatNoUpdateExistsForTheOwnVersion() throws IOException, InterruptedException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            assertTrue(server.tickUntil("[INFO] [RealisticAnimals] There is not a new update available."));
        }
    }

    @Test
    void warnsOfANewerVersion() throws IOException, InterruptedException {
        // The value is set before the server is built and started, so the first answer already
        // reports 1.1.
        TestServer.latestVersion = "1.1";
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            assertTrue(server.tickUntil("[WARNING] [RealisticAnimals] There is a new update available!"));
        }
    }

    @Test
    void warnsAndGoesOnWhenTheSiteCannotBeReached() throws IOException, InterruptedException {
        TestServer server = new TestServer("v1_16_R3");
        // This must come after the constructor, whose serveUpdates sets the same property to the
        // local server. Setting it between construction and start points the plug-in at port 1.
        System.setProperty("realisticanimals.update-url", "http://localhost:1/legacy/update.php?resource=");
        try (TestServer started = server.start()) {
            assertTrue(started.tickUntil("[WARNING] [RealisticAnimals] Cannot look for updates"));
            assertTrue(ReAnMain.getInstance().isEnabled());
        }
    }
}
