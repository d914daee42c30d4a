// Stand-in for Minecraft's SimpleJsonResourceReloadListener: reads every data/<ns>/<directory>/<path>.json as id
// <ns>:<path>, logging and skipping a file that is not JSON, and hands the map to apply.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /**
     * Runs at once on the calling thread, unlike Minecraft's reload, which prepares and applies in
     * stages.
     */
    public void reload(ResourceManager resourceManager) {
        Map<ResourceLocation, JsonElement> jsons = new HashMap<>();
        resourceManager.listJson(directory).forEach((id, file) -> {
            try {
                JsonElement json = gson.fromJson(Files.readString(file), JsonElement.class);
                // A null or empty file is skipped silently here, while Minecraft logs an error for
                // it.
                if (json != null) jsons.put(id, json);
            } catch (IOException | JsonParseException e) {
                LOGGER.error("Couldn't parse data file {} from {}: {}", id, file, e.getMessage());
            }
        });
        m_5787_(jsons, resourceManager, ProfilerFiller.EMPTY);
    }

    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler);
}
