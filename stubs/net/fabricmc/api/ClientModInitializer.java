package net.fabricmc.api;

/** Stand-in for the Fabric loader's ClientModInitializer: the client-side entrypoint the host calls. */
public interface ClientModInitializer {
    void onInitializeClient();
}
