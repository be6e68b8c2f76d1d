package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Stand-in for Minecraft's client (class_310): the current screen, the world and player once
 * connected, and a client thread, the one that made it, which runs the tasks handed to it from
 * other threads when runTasks is called. There is no renderer: screens draw on request.
 */
public class class_310 {
    /** The GUI size that screens are laid out in. */
    public static final int WIDTH = 400, HEIGHT = 300;
    private static volatile class_310 instance;

    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    final class_327 textRenderer = new class_327();
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310() { instance = this; }

    public static class_310 getInstance() { return instance; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else tasks.add(task);
    }

    /** Runs the queued tasks; true when there were any. */
    public boolean runTasks() {
        boolean ran = false;
        for (Runnable task; (task = tasks.poll()) != null; ran = true) task.run();
        return ran;
    }

    /** Joins the server as this player: payloads sent to the player now reach this client. */
    public void connect(class_3222 player) {
        field_1687 = new class_638(player.method_51469());
        field_1724 = new class_746(player);
    }

    /** The payloads for the connected player, as its connection hands them on. */
    public void receive(class_8710 payload) { ClientPlayNetworking.receive(this, payload); }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.fire(l -> l.onEndTick(this));
    }

    /** A key press: to the open screen if there is one, else to the key bindings with that code. */
    public void pressKey(int code) {
        class_11908 key = new class_11908(code);
        if (field_1755 != null) field_1755.method_25404(key);
        else KeyBindingHelper.BINDINGS.stream().filter(b -> b.method_1417(key)).forEach(class_304::press);
    }
}
