// Stand-in for the Minecraft server: the console that starts it and reads what players and the admin do.
// Usage, in a server folder whose plugins/ holds the plug-in jars: java -jar <stand-in jar> [VERSION]
package org.bukkit.craftbukkit.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Console {
    private final StandinServer server;

    public Console(StandinServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        StandinServer server = StandinServer.create(args.length > 0 ? args[0] : "v1_16_R3", System.out);
        server.start();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            if (!console.handle(line)) {
                return;
            }
        }
        server.stop();
    }

    /** Does what the line says; false once it said stop. */
    public boolean handle(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("#")) {
            return true;
        }
        String[] words = trimmed.split(" +");
        try {
            if (words[0].endsWith(":") && words.length > 1 && words[1].startsWith("/")) {
                server.dispatch(server.player(words[0].substring(0, words[0].length() - 1)),
                        line.substring(line.indexOf('/') + 1));
                return true;
            }
            if (words[0].startsWith("/")) {
                server.dispatch(server.getConsoleSender(), trimmed.substring(1));
                return true;
            }
            switch (words[0]) {
                case "join":
                    server.join(words[1]);
                    break;
                case "quit":
                    server.quit(words[1]);
                    break;
                case "tab":
                    server.print("[tab] " + server.tabComplete(server.player(words[1]),
                            line.substring(line.indexOf('/') + 1)));
                    break;
                case "spawn":
                    server.spawn(words[1]);
                    break;
                case "entities":
                    server.entities();
                    break;
                case "goals":
                    server.goals(Integer.parseInt(words[1]));
                    break;
                case "sneak":
                    server.sneak(words[1], words[2].equalsIgnoreCase("on"));
                    break;
                case "op":
                    server.op(words[1], words[2].equalsIgnoreCase("on"));
                    break;
                case "perm":
                    server.perm(words[1], words[2], words[3].equalsIgnoreCase("on"));
                    break;
                case "hold":
                    server.hold(words[1], words[2], Integer.parseInt(words[3]));
                    break;
                case "gamemode":
                    server.gamemode(words[1], words[2]);
                    break;
                case "click":
                    server.click(words[1], Integer.parseInt(words[2]));
                    break;
                case "breed":
                    server.breed(Integer.parseInt(words[1]), Integer.parseInt(words[2]), words[3]);
                    break;
                case "kill":
                    server.kill(Integer.parseInt(words[1]));
                    break;
                case "move":
                    server.move(words[1]);
                    break;
                case "tick":
                    server.tick(Integer.parseInt(words[1]));
                    break;
                case "stop":
                    server.stop();
                    return false;
                default:
                    server.print("Unknown console line: " + trimmed);
            }
        } catch (RuntimeException e) {
            server.print("Error: " + e);
        }
        return true;
    }
}
