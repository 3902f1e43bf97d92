/*
 * Checks that breeding follows the genders stored in animaldescs.yml. cows() spawns three cows,
 * rewrites their gender lines and reloads. One test then breeds a female with a male, and the
 * other breeds a male with a male and a female with herself.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

// A breed goes on only when the mother is Female and the father Male.
class GenderBreedingTest {
    static final String DESCS = "plugins/RealisticAnimals/data/animaldescs.yml";

    /** Three realistic cows, the first Female and the others Male (set in animaldescs.yml and reloaded). */
    static List<String[]> cows(TestServer server) throws IOException {
        server.run("join Alex", "spawn COW", "spawn COW", "spawn COW");
        List<String[]> cows = RealisticAnimalsTest.animals(server);
        String text = TestServer.read(DESCS);
        for (int i = 0; i < 3; i++) {
            // (?m) lets ^ match at each line start. The group keeps the UUID key and the lazily
            // matched two-space-indented lines up to gender:, all within that cow's block, so only
            // the word after it is replaced, through $1.
            text = text.replaceFirst("(?m)(^" + cows.get(i)[1] + ":\\n(?:  .*\\n)*?  gender: )\\w+",
                    "$1" + (i == 0 ? "Female" : "Male"));
        }
        TestServer.write(DESCS, text);
        server.run("Alex: /rean reload");
        return cows;
    }

    @Test
    void aFemaleMotherAndAMaleFatherHaveARealisticCalf() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            List<String[]> cows = cows(server);
            String breed = server.run("breed " + cows.get(0)[0] + " " + cows.get(1)[0] + " Alex");
            // The whole breed output must be one Born line naming the plugin's v1_16_R3 Cow class.
            assertTrue(breed.matches("(?s)Born COW#\\d+ \\S+ me\\.soldefen\\.rean\\.animals\\.v1_16_R3\\.Cow\n"), breed);
        }
    }

    @Test
    void cancelsAMotherThatIsNotFemaleAndAFatherThatIsNotMale() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            List<String[]> cows = cows(server);
            String males = server.run("breed " + cows.get(1)[0] + " " + cows.get(2)[0] + " Alex");
            // The first cow given counts as the mother, so a male there draws the message with its
            // UUID.
            assertTrue(males.contains("[Alex] non brred mother not female " + cows.get(1)[1]), males);
            assertTrue(males.contains("cancelled"), males);
            String females = server.run("breed " + cows.get(0)[0] + " " + cows.get(0)[0] + " Alex");
            assertTrue(females.contains("cancelled"), females);
            // A female bred with herself is cancelled without any message to Alex.
            assertFalse(females.contains("[Alex]"), females);
        }
    }
}
