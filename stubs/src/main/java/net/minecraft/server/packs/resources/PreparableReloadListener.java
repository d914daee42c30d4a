// Stand-in for Minecraft's PreparableReloadListener: told to reload when the data packs load.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
