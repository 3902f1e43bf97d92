/*
 * Each test starts a server of one version from a fresh plugins folder, edits settings files where
 * needed and applies them with the player's /rean reload, then spawns animals through the console.
 * The animals helper reads the console's entity list, which gives each entity as id, UUID, Bukkit
 * type and Java class, so animal[0] to animal[3] are those four fields. The tests check the Java
 * class, the dump of goals and attributes from the "goals" line, and the descriptions saved in
 * animaldescs.yml, which are keyed by UUID.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// Spawning animals listed in AnimalsList become the version's realistic animals.
class RealisticAnimalsTest {
    /**
     * Paths are relative to the server's working folder. TestServer.edit replaces every occurrence
     * of the old text and throws if the file has none, so an unexpected bundled file fails loudly.
     */
    static final String CONFIG = "plugins/RealisticAnimals/settings/config.yml";
    static final String SETTINGS = "plugins/RealisticAnimals/settings/animals_settings.yml";
    /** Every animal some version makes realistic; a version without one of them refuses to spawn it. */
    static final String[] TYPES = {"BEE", "CAT", "CHICKEN", "COW", "DONKEY", "FOX", "HORSE", "LLAMA", "MULE",
        "MUSHROOM_COW", "OCELOT", "PANDA", "PARROT", "PIG", "POLAR_BEAR", "RABBIT", "SHEEP", "TURTLE", "WOLF"};

    @ParameterizedTest
    @ValueSource(strings = {"v1_12_R1", "v1_13_R1", "v1_13_R2", "v1_14_R1", "v1_15_R1", "v1_16_R1", "v1_16_R2", "v1_16_R3"})
    void replacesSpawningAnimalsWithDescribedRealisticOnes(String version) throws IOException {
        try (TestServer server = new TestServer(version).start()) {
            // The 40 ticks come before the checks, so goals and descriptions are read only after
            // the animals have been ticked.
            server.run("join Alex", "spawn COW", "spawn MUSHROOM_COW", "spawn SHEEP", "tick 40");
            List<String> uuids = new ArrayList<>();
            List<String> classes = new ArrayList<>();
            Map<String, Map<String, Object>> descriptions = TestServer.descriptions();
            for (String[] animal : animals(server)) {
                uuids.add(animal[1]);
                classes.add(animal[3]);
                String goals = server.run("goals " + animal[0]);
                // Only animals whose saved gender is "Male" must have the melee attack goal and
                // the attackable-target goal; for all others both must be missing.
                boolean male = descriptions.get(animal[1]).get("gender").equals("Male");
                assertEquals(male, goals.contains("goal 0 PathfinderGoalMeleeAttack"), goals);
                assertEquals(male, goals.contains("target 0 PathfinderGoalNearestAttackableTarget"), goals);
                // With limit -1, split keeps trailing empty parts, so the part count minus one is
                // the number of occurrences: "x PathfinderGoalBreed" gives 2 parts, so 1 breed
                // goal.
                assertEquals(1, goals.split("PathfinderGoalBreed", -1).length - 1, goals);
                // (?s) lets .* cross line breaks, and attack_?[dD]amage accepts both attack_damage
                // and attackDamage as the attribute name; 2.0 is the damage when the settings are
                // left unedited.
                assertTrue(goals.matches("(?s).*attack_?[dD]amage=2\\.0.*"), goals);
            }
            String realistic = "me.soldefen.rean.animals." + version + ".";
            // The order of the class list follows the entity listing, and the test expects it to
            // match the order of the spawn lines.
            assertEquals(Arrays.asList(realistic + "Cow", realistic + "Mushroomcow", realistic + "Sheep"), classes);
            // Equal sizes together with containsAll mean there is exactly one description for each
            // spawned animal and none for anything else, because the UUIDs differ.
            assertEquals(uuids.size(), descriptions.size());
            assertTrue(descriptions.keySet().containsAll(uuids));
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_12_R1", "v1_13_R1", "v1_13_R2", "v1_14_R1", "v1_15_R1", "v1_16_R1", "v1_16_R2", "v1_16_R3"})
    void everyAnimalHitsWithTheSetDamageAtNormalSpeedAndFleesWalkingThenSprinting(String version) throws IOException {
        try (TestServer server = new TestServer(version).start()) {
            // Each pair is old and new text in animals_settings.yml. The "female" edit is why
            // every animal, not only males, is later expected to have the melee attack goal. The
            // damage and walk/sprint values reappear as 5.0, 1.2 and 1.5 in the goal checks below.
            for (String[] setting : new String[][] {{"female: false", "female: true"}, {"damage: 2", "damage: 5"},
                    {"walk-modifier: 1", "walk-modifier: 1.2"}, {"sprint-modifier: 2", "sprint-modifier: 1.5"}}) {
                TestServer.edit(SETTINGS, setting[0], setting[1]);
            }
            server.run("join Alex", "Alex: /rean reload");
            for (String type : TYPES) {
                server.run("spawn " + type);
            }
            List<String[]> animals = animals(server);
            // This is plain string comparison: "v1_13_R2" sorts before "v1_14" at the '3', while
            // "v1_14_R1" shares that prefix and is longer, so it sorts after. The v1_12 and v1_13
            // tags therefore expect 14 of the 19 TYPES and the others expect 18.
            assertEquals(version.compareTo("v1_14") < 0 ? 14 : 18, animals.size());
            for (String[] animal : animals) {
                assertTrue(animal[3].startsWith("me.soldefen.rean.animals." + version + "."), animal[3]);
                String goals = server.run("goals " + animal[0]);
                // \w+#\d+ matches an entity's toString, its simple class name, '#' and its int id.
                // It is the goal's first argument, followed by speed 1.0 and false.
                assertTrue(goals.matches("(?s).*goal 0 PathfinderGoalMeleeAttack\\(\\w+#\\d+, 1\\.0, false\\).*"), goals);
                // The avoid goal flees from EntityHuman within 6.0, using the edited walk modifier
                // 1.2 and sprint modifier 1.5.
                assertTrue(goals.matches("(?s).*goal 1 PathfinderGoalAvoidTarget\\(\\w+#\\d+, EntityHuman, 6\\.0, 1\\.2, 1\\.5\\).*"), goals);
                assertTrue(goals.matches("(?s).*attack_?[dD]amage=5\\.0.*"), goals);
            }
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_12_R1", "v1_14_R1"})
    void animalsWithoutAGenderOnTheCardAreStillMadeRealistic(String version) throws IOException {
        try (TestServer server = new TestServer(version).start()) {
            // The trailing "\n" in the old text removes the whole gender line from the card, not
            // just its text.
            TestServer.edit(CONFIG, "- '&6Gender: &f%gender%'\n", "");
            server.run("join Alex", "Alex: /rean reload", "spawn POLAR_BEAR", "spawn COW");
            List<String[]> animals = animals(server);
            assertEquals(2, animals.size());
            for (String[] animal : animals) {
                assertTrue(animal[3].startsWith("me.soldefen.rean.animals." + version + "."), animal[3]);
            }
        }
    }

    @Test
    void noAttackGoalWhenBetterMobAiAttackIsOff() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            TestServer.edit(CONFIG, "  attack: true", "  attack: false");
            // The four leading spaces match only the key at that indentation, but every line
            // indented like that is still replaced.
            TestServer.edit("plugins/RealisticAnimals/settings/animals_settings.yml", "    female: false", "    female: true");
            server.run("join Alex", "Alex: /rean reload", "spawn COW", "spawn COW");
            for (String[] animal : animals(server)) {
                String goals = server.run("goals " + animal[0]);
                assertFalse(goals.contains("PathfinderGoalMeleeAttack"), goals);
                assertTrue(goals.contains("PathfinderGoalAvoidTarget"), goals);
            }
        }
    }

    /**
     * Removing "- COW\n" leaves "- MUSHROOM_COW\n" alone, because there "COW" follows "MUSHROOM_"
     * and not "- ". So only the cow drops off both lists.
     */
    @ParameterizedTest
    @ValueSource(strings = {"v1_12_R1", "v1_16_R3"})
    void anAnimalOutsideTheListsIsLeftToTheServerThoughAListedNameContainsIt(String version) throws IOException {
        try (TestServer server = new TestServer(version).start()) {
            TestServer.edit(CONFIG, "- COW\n", "");
            TestServer.edit("plugins/RealisticAnimals/settings/breed_item.yml", "- COW\n", "");
            server.run("join Alex", "Alex: /rean reload", "spawn COW", "spawn MUSHROOM_COW");
            List<String[]> animals = animals(server);
            // The unlisted cow keeps the server's own class, while the mooshroom, spawned second,
            // is replaced.
            assertEquals("net.minecraft.server." + version + ".EntityCow", animals.get(0)[3]);
            assertEquals("me.soldefen.rean.animals." + version + ".Mushroomcow", animals.get(1)[3]);
            // Only the replaced mooshroom gets a saved description.
            assertEquals(Arrays.asList(animals.get(1)[1]), new ArrayList<>(TestServer.descriptions().keySet()));
            // Wheat is held and the vanilla cow is clicked. endsWith requires the plain
            // interaction line to be the last thing printed, so nothing may follow it.
            String click = server.run("hold Alex WHEAT 3", "click Alex " + animals.get(0)[0]);
            assertTrue(click.endsWith("Alex interacts with COW#" + animals.get(0)[0] + "\n"), click);
        }
    }

    static List<String[]> animals(TestServer server) {
        List<String[]> animals = server.entities();
        // The joined player is in the entity list as well, so the list is filtered down to animals
        // only.
        animals.removeIf(entity -> entity[2].equals("PLAYER"));
        return animals;
    }
}
