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

// Job 6: spawning animals listed in AnimalsList become the version's realistic animals.
class RealisticAnimalsTest {
    static final String CONFIG = "plugins/RealisticAnimals/settings/config.yml";

    @ParameterizedTest
    @ValueSource(strings = {"v1_12_R1", "v1_13_R1", "v1_13_R2", "v1_14_R1", "v1_15_R1", "v1_16_R1", "v1_16_R2", "v1_16_R3"})
    void replacesSpawningAnimalsWithDescribedRealisticOnes(String version) throws IOException {
        try (TestServer server = new TestServer(version).start()) {
            server.run("join Alex", "spawn COW", "spawn MUSHROOM_COW", "spawn SHEEP", "tick 40");
            List<String> uuids = new ArrayList<>();
            List<String> classes = new ArrayList<>();
            Map<String, Map<String, Object>> descriptions = TestServer.descriptions();
            for (String[] animal : animals(server)) {
                uuids.add(animal[1]);
                classes.add(animal[3]);
                String goals = server.run("goals " + animal[0]);
                boolean male = descriptions.get(animal[1]).get("gender").equals("Male");
                assertEquals(male, goals.contains("goal 0 PathfinderGoalMeleeAttack"), goals);
                assertEquals(male, goals.contains("target 0 PathfinderGoalNearestAttackableTarget"), goals);
                assertEquals(1, goals.split("PathfinderGoalBreed", -1).length - 1, goals);
                assertTrue(goals.matches("(?s).*attack_?[dD]amage=2\\.0.*"), goals);
            }
            String realistic = "me.soldefen.rean.animals." + version + ".";
            assertEquals(Arrays.asList(realistic + "Cow", realistic + "Mushroomcow", realistic + "Sheep"), classes);
            assertEquals(uuids.size(), descriptions.size());
            assertTrue(descriptions.keySet().containsAll(uuids));
        }
    }

    @Test
    void noAttackGoalWhenBetterMobAiAttackIsOff() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            TestServer.edit(CONFIG, "  attack: true", "  attack: false");
            TestServer.edit("plugins/RealisticAnimals/settings/animals_settings.yml", "    female: false", "    female: true");
            server.run("join Alex", "Alex: /rean reload", "spawn COW", "spawn COW");
            for (String[] animal : animals(server)) {
                String goals = server.run("goals " + animal[0]);
                assertFalse(goals.contains("PathfinderGoalMeleeAttack"), goals);
                assertTrue(goals.contains("PathfinderGoalAvoidTarget"), goals);
            }
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_12_R1", "v1_16_R3"})
    void anAnimalOutsideTheListsIsLeftToTheServerThoughAListedNameContainsIt(String version) throws IOException {
        try (TestServer server = new TestServer(version).start()) {
            TestServer.edit(CONFIG, "- COW\n", "");
            TestServer.edit("plugins/RealisticAnimals/settings/breed_item.yml", "- COW\n", "");
            server.run("join Alex", "Alex: /rean reload", "spawn COW", "spawn MUSHROOM_COW");
            List<String[]> animals = animals(server);
            assertEquals("net.minecraft.server." + version + ".EntityCow", animals.get(0)[3]);
            assertEquals("me.soldefen.rean.animals." + version + ".Mushroomcow", animals.get(1)[3]);
            assertEquals(Arrays.asList(animals.get(1)[1]), new ArrayList<>(TestServer.descriptions().keySet()));
            String click = server.run("hold Alex WHEAT 3", "click Alex " + animals.get(0)[0]);
            assertTrue(click.endsWith("Alex interacts with COW#" + animals.get(0)[0] + "\n"), click);
        }
    }

    static List<String[]> animals(TestServer server) {
        List<String[]> animals = server.entities();
        animals.removeIf(entity -> entity[2].equals("PLAYER"));
        return animals;
    }
}
