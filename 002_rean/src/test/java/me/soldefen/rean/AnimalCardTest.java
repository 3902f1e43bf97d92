/*
 * Checks the card a right click shows in chat: when it appears, how often, what it holds and on
 * which server versions. Clicks go through the player's connection, so each check runs tick 1
 * after a click for the main-thread task that PacketReader schedules. The expected lines are built
 * from the animal's stored description.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.craftbukkit.standin.CraftEntityBase;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// A sneaking right click, read from the player's connection, shows the animal's card.
class AnimalCardTest {
    static final String CONFIG = "plugins/RealisticAnimals/settings/config.yml";

    /** A server with Alex sneaking beside a realistic cow; returns the cow's id and UUID. */
    static String[] cowBesideSneakingAlex(TestServer server) {
        server.run("join Alex", "spawn COW", "sneak Alex on");
        return RealisticAnimalsTest.animals(server).get(0);
    }

    @Test
    void showsTheCardOnceWithinTheDelay() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            String[] cow = cowBesideSneakingAlex(server);
            // the click is read on the connection's thread; the card follows on the main thread's next tick
            assertFalse(server.run("click Alex " + cow[0]).contains("[Alex chat]"));
            String card = server.run("tick 1");
            Map<String, Object> description = TestServer.descriptions().get(cow[1]);
            // Every card line carries the same click action, which suggests the rename command for
            // this UUID, and the same hover text.
            String click = " {click SUGGEST_COMMAND: /anim set uniquename " + cow[1] + "}"
                    + " {hover SHOW_TEXT: Click to change unique name}";
            assertTrue(card.contains("[Alex chat] \u00a76Gender: \u00a7f" + description.get("gender") + click), card);
            assertTrue(card.contains("[Alex chat] \u00a76Age: \u00a7f" + description.get("age") + click), card);
            // With no unique name set, the Name line shows the UUID.
            assertTrue(card.contains("[Alex chat] \u00a76Name: \u00a7f" + cow[1] + click), card);
            // An immediate second click falls inside the 3-second delay set in config.yml, so no
            // card follows.
            assertFalse(server.run("click Alex " + cow[0], "tick 1").contains("[Alex chat]"));
        }
    }

    @Test
    void showsTheCardAgainOnceTheDelayIsOver() throws IOException, InterruptedException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            // The delay is cut to 1 second here and takes effect through the reload below.
            TestServer.edit(CONFIG, "character-card-delay-in-seconds: 3", "character-card-delay-in-seconds: 1");
            String[] cow = cowBesideSneakingAlex(server);
            server.run("Alex: /rean reload", "click Alex " + cow[0], "tick 1");
            // Thread.sleep waits in real time, not server ticks, and 1100 ms passes the 1-second
            // delay with some margin.
            Thread.sleep(1100);
            assertTrue(server.run("click Alex " + cow[0], "tick 1").contains("[Alex chat]"));
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_12_R1", "v1_14_R1"})
    void showsTheAgeTheTimerCounted(String version) throws IOException {
        try (TestServer server = new TestServer(version).start()) {
            String[] cow = AgeingTest.fastAgeingCow(server);
            // Within 145 ticks the updates land at ticks 1 and 74, so hours stands at 1, and the
            // card must agree on both versions.
            server.run("tick 145");
            String card = server.run("click Alex " + cow[0], "tick 1");
            assertEquals(1.0, AgeingTest.time(cow[1]).get("hours"));
            assertTrue(card.contains("Age: \u00a7f0 years 0 months 0 weeks 0 days 1 hours"), card);
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_12_R1", "v1_13_R1", "v1_13_R2", "v1_14_R1", "v1_15_R1", "v1_16_R1", "v1_16_R2", "v1_16_R3"})
    void showsEveryPlaceholderOfALineToAPlayerNotSneakingWhenCrouchingIsNotRequired(String version) throws IOException {
        try (TestServer server = new TestServer(version).start()) {
            // With crouching not required, Alex sees the card without ever sneaking.
            TestServer.edit(CONFIG, "can-view-only-if-crouching: true", "can-view-only-if-crouching: false");
            // The gender line also gets the uniquename placeholder, so two placeholders share one
            // line.
            TestServer.edit(CONFIG, "'&6Gender: &f%gender%'", "'&6Gender: &f%gender% &6Name: &f%uniquename%'");
            server.run("join Alex", "Alex: /rean reload", "spawn COW");
            String[] cow = RealisticAnimalsTest.animals(server).get(0);
            // The name holds $1 and a backslash, which a Java regex replacement would read as a
            // group reference and an escape. The card must show them as typed.
            server.run("Alex: /anim set uniquename " + cow[1] + " Daisy$1\\");
            String card = server.run("click Alex " + cow[0], "tick 1");
            Object gender = TestServer.descriptions().get(cow[1]).get("gender");
            assertTrue(card.contains("\u00a76Gender: \u00a7f" + gender + " \u00a76Name: \u00a7fDaisy$1\\ {click"), card);
            // split with limit -1 keeps trailing empty parts, so the piece count minus one is the
            // number of Alex's chat lines, which must be exactly three.
            assertEquals(3, card.split("\\[Alex chat\\]", -1).length - 1, card);
            // No % left on the card means every placeholder was filled.
            assertFalse(card.contains("%"), card);
        }
    }

    @Test
    void noCardForAPlayerWhoIsNotSneaking() throws IOException {
        try (TestServer server = new TestServer("v1_12_R1").start()) {
            String[] cow = cowBesideSneakingAlex(server);
            // Without sneaking, the click still reaches the server as a normal interaction, but no
            // card is sent.
            String click = server.run("sneak Alex off", "click Alex " + cow[0], "tick 1");
            assertFalse(click.contains("[Alex chat]"), click);
            assertTrue(click.contains("Alex interacts with COW#" + cow[0]), click);
        }
    }

    @Test
    void noCardWhenCardsAreNotViewable() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            // With info not viewable, a sneaking click after the reload shows nothing.
            TestServer.edit(CONFIG, "is-animal-info-viewable: true", "is-animal-info-viewable: false");
            String[] cow = cowBesideSneakingAlex(server);
            assertFalse(server.run("Alex: /rean reload", "click Alex " + cow[0], "tick 1").contains("[Alex chat]"));
        }
    }

    @Test
    void readsTheConnectionFromJoinToQuit() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            server.run("join Alex");
            CraftEntityBase alex = server.server.player("Alex");
            // After a join, the decoder must come first, right before packet_handler. After the
            // quit, it must be gone.
            assertEquals(Arrays.asList("RealisticAnimals", "packet_handler"),
                    alex.standinHandle().standinChannel().pipeline().names().subList(0, 2));
            server.run("quit Alex");
            assertFalse(alex.standinHandle().standinChannel().pipeline().names().contains("RealisticAnimals"));
        }
    }
}
