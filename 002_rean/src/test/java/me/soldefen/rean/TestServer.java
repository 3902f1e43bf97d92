package me.soldefen.rean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.craftbukkit.standin.Console;
import org.bukkit.craftbukkit.standin.StandinServer;
import org.yaml.snakeyaml.Yaml;

/**
 * A stand-in server of one version in the working folder (target/server), started from a fresh plugins/ folder
 * that holds the plug-in's jar; lines are given to its console as a player or admin would type them.
 */
public final class TestServer implements AutoCloseable {
    /** What the local update address answers (the resource's latest version). */
    public static volatile String latestVersion = "1.0";
    /**
     * Started once and shared by every TestServer in the JVM.
     */
    private static HttpServer updates;

    /**
     * Collects all the server prints; run() and tickUntil() find new text by its length.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public final StandinServer server;
    private final Console console;

    public TestServer(String version) throws IOException {
        this(version, true);
    }

    /** A server; a fresh one starts from empty plugins/ holding only the jar, otherwise it keeps its files. */
    public TestServer(String version, boolean fresh) throws IOException {
        serveUpdates();
        if (fresh) {
            deleteTree(new File("plugins").toPath());
        }
        // Rewritten on every start, fresh or not, so the jar always holds the current compiled
        // classes.
        writePluginJar(new File("plugins/RealisticAnimals.jar"));
        // UTF-8 here matches the decoding in output().
        server = StandinServer.create(version, new PrintStream(out, true, "UTF-8"));
        console = new Console(server);
    }

    public TestServer start() {
        server.start();
        return this;
    }

    /** Gives each line to the console; returns what the server printed meanwhile. */
    public String run(String... lines) {
        // The output only grows, so its length before the lines marks where their answer begins.
        int from = output().length();
        for (String line : lines) {
            console.handle(line);
        }
        return output().substring(from);
    }

    /** Ticks until the output holds the text (for what comes back from another thread); false after 5 s. */
    public boolean tickUntil(String text) throws InterruptedException {
        // 100 rounds of one tick and 50 ms give the 5 s bound; the ticks let work handed back to
        // the main thread run.
        for (int i = 0; i < 100 && !output().contains(text); i++) {
            run("tick 1");
            Thread.sleep(50);
        }
        return output().contains(text);
    }

    public String output() {
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Each entity the console lists: id, UUID, Bukkit type, Java class. */
    public List<String[]> entities() {
        List<String[]> entities = new ArrayList<>();
        for (String line : run("entities").split("\n")) {
            // Only lines starting with # are entities; fields are split on single spaces.
            if (line.startsWith("#")) {
                entities.add(line.substring(1).split(" "));
            }
        }
        return entities;
    }

    /** The descriptions in data/animaldescs.yml, by UUID. */
    public static Map<String, Map<String, Object>> descriptions() throws IOException {
        Map<String, Map<String, Object>> descriptions = new Yaml().load(read("plugins/RealisticAnimals/data/animaldescs.yml"));
        // SnakeYAML loads an empty file as null; callers get an empty map instead.
        return descriptions == null ? new HashMap<>() : descriptions;
    }

    /** Replaces text in a file of the server folder, as an admin editing it would. */
    public static void edit(String path, String from, String to) throws IOException {
        String text = read(path);
        // Fails loudly, so a test whose expected text changed cannot pass by editing nothing.
        if (!text.contains(from)) {
            throw new IllegalArgumentException(path + " has no " + from);
        }
        write(path, text.replace(from, to));
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static void write(String path, String text) throws IOException {
        Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void close() {
        // Only the server stops; the update HTTP server keeps running for the next one.
        server.stop();
    }

    /** A local HTTP server stands for the resource site's update API; the plug-in is pointed at it. */
    private static synchronized void serveUpdates() throws IOException {
        if (updates == null) {
            // Port 0 lets the system choose a free port, read back below.
            updates = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            updates.createContext("/", exchange -> {
                // Read on each request, so a test may change latestVersion before starting a
                // server.
                byte[] body = latestVersion.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream response = exchange.getResponseBody()) {
                    response.write(body);
                }
            });
            updates.start();
        }
        // Set on every construction, so a URL a test overrode is restored for the next server.
        System.setProperty("realisticanimals.update-url",
                "http://localhost:" + updates.getAddress().getPort() + "/legacy/update.php?resource=");
    }

    /** The plug-in's jar, made from the compiled classes and resources. */
    private static void writePluginJar(File jar) throws IOException {
        Path classes = new File(System.getProperty("basedir", ".."), "target/classes").toPath();
        jar.getParentFile().mkdirs();
        try (JarOutputStream zip = new JarOutputStream(Files.newOutputStream(jar.toPath()));
                Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Jar entry names need '/' whatever the platform's separator.
                zip.putNextEntry(new JarEntry(classes.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        }
    }

    private static void deleteTree(Path root) throws IOException {
        if (Files.exists(root)) {
            try (Stream<Path> paths = Files.walk(root)) {
                // Reverse order deletes children before their folder, so each folder is empty when
                // deleted.
                for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(path);
                }
            }
        }
    }
}
