package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_8710;

/**
 * Stand-in for Minecraft's server: one world folder, an overworld that only keeps its time of day,
 * the players online, a scoreboard, and a server thread that runs every task, command and tick.
 * It fires the Fabric events at their moments: command registration and SERVER_STARTED on start,
 * JOIN when a player joins, END_SERVER_TICK after each tick and SERVER_STOPPING on stop.
 */
public class MinecraftServer implements Executor {
    private final Path worldFolder;
    private final class_3218 overworld = new class_3218();
    private final class_3324 playerManager = new class_3324();
    private final class_269 scoreboard = new class_269();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private volatile Thread thread;
    private final ExecutorService tasks = Executors.newSingleThreadExecutor(r -> thread = new Thread(r, "Server thread"));

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        try {
            call(() -> {
                CommandRegistrationCallback.EVENT.fire(c -> c.register(dispatcher, null, null));
                ServerLifecycleEvents.SERVER_STARTED.fire(l -> l.onServerStarted(this));
            });
        } catch (IllegalStateException failedStart) {
            // As in the game, a start that throws stops the server.
            tasks.shutdown();
            throw failedStart;
        }
    }

    /** Runs the task on the server thread: at once when already there, else queued. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
            return;
        }
        try {
            tasks.execute(task);
        } catch (RejectedExecutionException stopped) {
            // The server has stopped: the task is dropped.
        }
    }

    /** Runs the task on the server thread and waits until it and every task queued before it are done. */
    public void call(Runnable task) {
        try {
            tasks.submit(task).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    public class_3218 method_30002() { return overworld; }

    public class_3324 method_3760() { return playerManager; }

    public class_269 method_3845() { return scoreboard; }

    public Path method_27050(class_5218 path) { return worldFolder.resolve(path.relativePath()).normalize(); }

    /** A player joins; client, if not null, gets the payloads sent to that player. */
    public class_3222 join(String name, Consumer<class_8710> client) {
        class_3222 player = new class_3222(this, name);
        player.field_13987.client = client;
        call(() -> {
            playerManager.method_14571().add(player);
            ServerPlayConnectionEvents.JOIN.fire(l -> l.onPlayReady(player.field_13987, null, this));
        });
        return player;
    }

    /** The player types a command line, with or without its leading '/'; a syntax error reaches the player. */
    public void command(class_3222 player, String line) {
        call(() -> {
            class_2168 source = new class_2168(this, player);
            try {
                dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
            } catch (CommandSyntaxException e) {
                source.method_9213(class_2561.method_43470("§c" + e.getMessage()));
            }
        });
    }

    public void tick() {
        call(() -> ServerTickEvents.END_SERVER_TICK.fire(l -> l.onEndTick(this)));
    }

    public void stop() {
        call(() -> ServerLifecycleEvents.SERVER_STOPPING.fire(l -> l.onServerStopping(this)));
        tasks.shutdown();
    }
}
