/*
 * Checks the plugin's ageing timers against time.yml, which the test reads as YAML keyed by UUID.
 * fastAgeingCow speeds the clock and shortens a cow's life through the settings files, so a few
 * hundred ticks cover a whole lifetime. The tests count ticks, restart the server, kill the cow,
 * and check deathtime conversion.
 */
package me.soldefen.rean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Map;

import me.soldefen.rean.time.TimeHandler;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

// Realistic animals age by the ticks, die past their deathtime, and dead ones stop ageing.
class AgeingTest {
    static final String SETTINGS = "plugins/RealisticAnimals/settings/";
    static final String TIME = "plugins/RealisticAnimals/data/time.yml";

    /** Ageing of an hour every 73 ticks; cows live 5 hours. Returns the cow's id and UUID. */
    static String[] fastAgeingCow(TestServer server) throws IOException {
        TestServer.edit(SETTINGS + "config.yml", "timehandler-update: 1", "timehandler-update: 0.001");
        TestServer.edit(SETTINGS + "config.yml", "realmineratio: 72", "realmineratio: 1000");
        String settings = TestServer.read(SETTINGS + "animals_settings.yml");
        // Cutting the text at the cow key makes replaceFirst change the deathtime inside the cow's
        // section, not the first 15Y anywhere in the file.
        int cow = settings.indexOf("\ncow:\n");
        TestServer.write(SETTINGS + "animals_settings.yml", settings.substring(0, cow)
                + settings.substring(cow).replaceFirst("deathtime: 15Y", "deathtime: 5H"));
        // The reload makes the edited files take effect before the cow spawns, and Alex sneaks so
        // a later click can show the card.
        server.run("join Alex", "Alex: /rean reload", "spawn COW", "sneak Alex on");
        return RealisticAnimalsTest.animals(server).get(0);
    }

    static Map<String, Object> time(String uuid) throws IOException {
        // Each UUID maps to its own fields, so a UUID without an entry gives null.
        Map<String, Map<String, Object>> time = new Yaml().load(TestServer.read(TIME));
        return time.get(uuid);
    }

    @Test
    void agesEachPeriodAndPlaysTheDeathPastTheDeathtime() throws IOException {
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            String[] cow = fastAgeingCow(server);
            // Counting the first update one tick after the spawn and then one every 73 ticks, 293
            // ticks make updates at ticks 1, 74, 147, 220 and 293. That gives raw 5 and hours 4,
            // with no death yet.
            assertFalse(server.run("tick 293").contains("[effect] DEATH"));
            assertEquals(5.0, time(cow[1]).get("raw"));
            assertEquals(4.0, time(cow[1]).get("hours"));
            assertTrue(server.run("click Alex " + cow[0], "tick 1").contains("Age: \u00a7f0 years 0 months 0 weeks 0 days 4 hours"));
            // These 73 ticks bring the sixth update, past the five-hour deathtime, and the death
            // effect plays on the cow.
            assertTrue(server.run("tick 73").contains("[effect] DEATH on COW#" + cow[0]));
        }
    }

    @Test
    void aRestartPicksTheTimersUpAgain() throws IOException {
        String[] cow;
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            cow = fastAgeingCow(server);
            server.run("tick 74");
        }
        // a new server process starts with TimeHandler's maps empty
        TimeHandler.uuidsByType.clear();
        TimeHandler.taskIdByUuid.clear();
        try (TestServer server = new TestServer("v1_16_R3", false).start()) {
            // Tick 74 gave two updates before the stop, and time.yml kept raw 2 across it. One
            // tick after the restart the timer counts again.
            assertEquals(2.0, time(cow[1]).get("raw"));
            server.run("tick 1");
            assertEquals(3.0, time(cow[1]).get("raw"));
        }
    }

    @Test
    void deathStopsTheTimerAndClearsTheTimeEntry() throws IOException {
        String[] cow;
        try (TestServer server = new TestServer("v1_16_R3").start()) {
            cow = fastAgeingCow(server);
            // One tick after the spawns, the cow's first update has already set raw to 1.
            server.run("spawn PIG", "tick 1");
            assertEquals(1.0, time(cow[1]).get("raw"));
            // the pig's timer goes on saving time.yml
            server.run("kill " + cow[0], "tick 146");
            // The 146 ticks after the kill cover two update periods, enough for the dead cow's
            // entry to be gone.
            assertEquals(null, time(cow[1]));
        }
        // Read after the server has closed, the file on disk still holds no trace of the cow.
        assertFalse(TestServer.read(TIME).contains(cow[1]));
    }

    @Test
    void convertsDeathtimesOfEachUnitToHours() {
        // Each unit multiplies the count by its hours: a day is 24, a week 168, a month 672 (four
        // weeks) and a year 8064 (twelve months). An unknown letter gives 0.
        assertEquals(3, TimeHandler.convertToRaw("3H"));
        assertEquals(72, TimeHandler.convertToRaw("3D"));
        assertEquals(504, TimeHandler.convertToRaw("3W"));
        assertEquals(2016, TimeHandler.convertToRaw("3M"));
        assertEquals(24192, TimeHandler.convertToRaw("3Y"));
        assertEquals(0, TimeHandler.convertToRaw("3X"));
    }
}
