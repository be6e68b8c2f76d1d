package net.fabricmc.api;

/** Stand-in for the Fabric loader's ModInitializer: the server-side entrypoint the host calls. */
public interface ModInitializer {
    void onInitialize();
}
