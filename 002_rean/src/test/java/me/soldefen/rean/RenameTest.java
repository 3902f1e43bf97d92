/*
 * The tests drive /anim (or /animals) set uniquename from the console as player Alex or as the
 * console itself. They check the chat reply, the uniquename saved in animaldescs.yml under the
 * animal's UUID, and the name shown on the animal's next card. The rejected cases must save no
 * descriptions at all.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

// /animals set uniquename renames an animal and saves it.
class RenameTest {
    static final String INVALID = "[Alex] \u00a7cInvalid use of the command.";

    @Test
    void renamesTheAnimalOnItsNextCard() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            // Going by its uses here, the returned row holds the cow's entity id at [0] and its
            // UUID at [1].
            String[] cow = AnimalCardTest.cowBesideSneakingAlex(server);
            assertTrue(server.run("Alex: /anim set uniquename " + cow[1] + " Daisy")
                    .contains("[Alex] \u00a7aThe unique name was set."));
            assertEquals("Daisy", TestServer.descriptions().get(cow[1]).get("uniquename"));
            // The new name is expected on the card only after the click and one more tick.
            assertTrue(server.run("click Alex " + cow[0], "tick 1").contains("\u00a76Name: \u00a7fDaisy"));
        }
    }

    @Test
    void refusesTooFewArgumentsAnEmptyIdAndAnIdWithTheSeparator() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            server.run("join Alex");
            assertTrue(server.run("Alex: /animals set uniquename").contains(INVALID));
            // The two spaces give an empty id argument between "uniquename" and "Daisy".
            assertTrue(server.run("Alex: /anim set uniquename  Daisy").contains(INVALID));
            // An id containing a dot is refused.
            assertTrue(server.run("Alex: /anim set uniquename a.b Daisy").contains(INVALID));
            assertTrue(server.run("/anim set uniquename a Daisy").contains("[CONSOLE] \u00a7cThis command can only be run by a player."));
            // None of the four refused commands may leave a saved description.
            assertTrue(TestServer.descriptions().isEmpty());
        }
    }

    @Test
    void doesNothingWithoutThePermission() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            String[] cow = AnimalCardTest.cowBesideSneakingAlex(server);
            String answer = server.run("perm Alex desc.change off", "Alex: /anim set uniquename " + cow[1] + " Daisy");
            // The uniquename saved for the cow still equals its UUID, so without the permission
            // the rename changed nothing.
            assertEquals(cow[1], TestServer.descriptions().get(cow[1]).get("uniquename"));
            // Alex gets no reply at all, not even an error.
            assertFalse(answer.contains("[Alex]"), answer);
        }
    }
}
