/*
 * Checks how a click with held items on a cow is handled: love hearts, items taken from the hand,
 * a cancelled interaction, creative mode, and ignored items. Each test spawns one cow beside Alex,
 * sets the held stack and clicks. The server's log lines then show the effect, the inventory
 * change and whether the interaction was cancelled.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.entity.Animals;
import org.junit.jupiter.api.Test;

// The items of breed_item.yml put an animal in love and are used up.
class BreedingItemsTest {
    static String cowBesideAlex(TestServer server) {
        server.run("join Alex", "spawn COW");
        return RealisticAnimalsTest.animals(server).get(0)[0];
    }

    static boolean inLove(TestServer server, String id) {
        // Looks the entity up by its numeric id and casts it to Animals, so the id string must
        // parse as an int.
        return ((Animals) server.server.entity(Integer.parseInt(id))).isLoveMode();
    }

    @Test
    void theRightItemsPutTheAnimalInLoveAndAreUsedUp() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            String cow = cowBesideAlex(server);
            String click = server.run("hold Alex WHEAT 3", "click Alex " + cow);
            assertTrue(click.contains("[effect] LOVE_HEARTS on COW#" + cow), click);
            // Holding 3 wheat, 2 are removed and 1 is left: this breeding costs two wheat.
            assertTrue(click.contains("[Alex inventory] removed WHEAT x 2, holds WHEAT x 1"), click);
            // The newline right after the interaction line checks that no cancelled suffix follows
            // it.
            assertTrue(click.contains("Alex interacts with COW#" + cow + "\n"), click);
            assertTrue(inLove(server, cow));
        }
    }

    @Test
    void cancelsAWrongItemTooFewItemsAndAnAnimalAlreadyInLove() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            String cow = cowBesideAlex(server);
            String cancelled = "Alex interacts with COW#" + cow + ": cancelled";
            // Carrots are the wrong item, and a single wheat is fewer than the two this breeding
            // takes. Both clicks are cancelled and the cow stays out of love.
            assertTrue(server.run("hold Alex CARROT 5", "click Alex " + cow).contains(cancelled));
            assertTrue(server.run("hold Alex WHEAT 1", "click Alex " + cow).contains(cancelled));
            assertFalse(inLove(server, cow));
            // Four wheat put the cow in love, so the next click on it is cancelled.
            server.run("hold Alex WHEAT 4", "click Alex " + cow);
            assertTrue(server.run("click Alex " + cow).contains(cancelled));
        }
    }

    @Test
    void creativePlayersKeepTheirItems() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            String cow = cowBesideAlex(server);
            // In creative mode the click neither changes the inventory nor is cancelled.
            String click = server.run("gamemode Alex creative", "hold Alex WHEAT 3", "click Alex " + cow);
            assertFalse(click.contains("[Alex inventory]"), click);
            assertFalse(click.contains("cancelled"), click);
        }
    }

    @Test
    void leavesIgnoredItemsToTheServer() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            String cow = cowBesideAlex(server);
            // An ignored carrot is neither cancelled nor used up, and the cow does not fall in
            // love.
            TestServer.edit("plugins/RealisticAnimals/settings/breed_item.yml", "ignorelist: []", "ignorelist: [CARROT]");
            String click = server.run("Alex: /rean reload", "hold Alex CARROT 5", "click Alex " + cow);
            assertTrue(click.contains("Alex interacts with COW#" + cow + "\n"), click);
            assertFalse(inLove(server, cow));
        }
    }
}
