package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_266;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraft.class_8646;
import net.minecraft.class_9014;
import net.minecraft.server.MinecraftServer;

/**
 * The stand-in host: plays Minecraft's part and no more. It reads fabric.mod.json and calls the
 * mod's entrypoints once, runs one server on a world folder with one client, connected as the
 * first player who joins, and reads the console lines listed in the README.
 */
public final class Host {
    private static boolean modsLoaded;

    public final class_310 client;
    public final MinecraftServer server;
    private double mouseX = -1, mouseY = -1;

    public Host(Path worldFolder) throws Exception {
        client = new class_310();
        loadMods();
        server = new MinecraftServer(worldFolder);
    }

    /** Creates and calls the "main", then the "client" entrypoints of fabric.mod.json, once per JVM. */
    private static synchronized void loadMods() throws Exception {
        if (modsLoaded) return;
        modsLoaded = true;
        // Unlike Fabric Loader, which gathers entrypoints from every mod and also accepts object
        // entries with an adapter or Class::member references, this reads only the first
        // fabric.mod.json on the classpath and takes each entry as a plain class name with a
        // public no-argument constructor.
        try (var in = Host.class.getResourceAsStream("/fabric.mod.json")) {
            JsonObject entrypoints = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("entrypoints");
            for (var name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (var name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /** Runs the server's work and the client's queued tasks until neither has any left. */
    public void settle() {
        do server.call(() -> { }); while (client.runTasks());
    }

    public class_3222 join(String name) {
        boolean first = client.field_1724 == null;
        class_3222 player = server.join(name, first ? client::receive : null);
        if (first) client.connect(player);
        settle();
        return player;
    }

    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (client.field_1755 != null) client.field_1755.method_25402(new class_11909(x, y), false);
        settle();
    }

    /** The current screen drawn into an image, at twice the GUI size. */
    public BufferedImage screenshot() {
        BufferedImage image = new BufferedImage(class_310.WIDTH * 2, class_310.HEIGHT * 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.scale(2, 2);
        g.fillRect(0, 0, class_310.WIDTH, class_310.HEIGHT);
        if (client.field_1755 != null) client.field_1755.method_25394(new class_332(g), (int) mouseX, (int) mouseY, 0);
        g.dispose();
        return image;
    }

    /** One console line. */
    public void line(String line) throws Exception {
        String[] w = line.trim().split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        String[] a = rest.split("\\s+");
        switch (w[0]) {
            case "" -> { }
            case "join" -> join(rest);
            case "give" -> server.call(() -> {
                class_3222 player = server.method_3760().byName(a[0]);
                String[] id = a[1].split(":", 2);
                class_1799 stack = new class_1799(class_7923.field_41178.get(class_2960.method_60655(id[0], id[1])), Integer.parseInt(a[2]));
                if (!player.method_7270(stack)) player.method_7328(stack, false);
            });
            case "time" -> server.method_30002().setTimeOfDay(Long.parseLong(rest));
            case "tick" -> {
                server.tick();
                client.tick();
            }
            case "sidebar" -> server.call(this::printSidebar);
            case "key" -> {
                client.pressKey(Integer.parseInt(rest));
                client.tick();
            }
            case "click" -> click(Double.parseDouble(a[0]), Double.parseDouble(a[1]));
            case "scroll" -> {
                if (client.field_1755 != null) client.field_1755.method_25401(mouseX, mouseY, 0, Double.parseDouble(rest));
            }
            case "type" -> {
                for (char c : rest.toCharArray()) if (client.field_1755 != null) client.field_1755.charTyped(c);
            }
            case "screenshot" -> ImageIO.write(screenshot(), "png", new File(rest));
            default -> {
                class_3222 player = server.method_3760().byName(w[0]);
                if (player == null) System.out.println("[host] unknown line: " + line);
                else server.command(player, rest);
            }
        }
        settle();
    }

    private void printSidebar() {
        class_266 objective = server.method_3845().method_1189(class_8646.field_45157);
        if (objective == null) {
            System.out.println("[sidebar] (none)");
            return;
        }
        System.out.println("[sidebar] " + objective.displayName().plain());
        for (Map.Entry<String, class_9014> e : server.method_3845().scores(objective).entrySet()) {
            class_9014 s = e.getValue();
            String shown = s.numberFormat != null ? s.numberFormat.format(s.score).plain() : String.valueOf(s.score);
            System.out.println("[sidebar]   " + (s.displayText != null ? s.displayText.plain() : e.getKey()) + ": " + shown);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Host host = new Host(Path.of(args.length > 0 ? args[0] : "run/world"));
        System.out.println("[host] server started on " + host.server.method_27050(net.minecraft.class_5218.field_24188).toAbsolutePath());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                host.line(line);
            } catch (Exception e) {
                System.out.println("[host] " + line + ": " + e);
            }
        }
        host.server.stop();
        System.out.println("[host] server stopped");
    }
}
