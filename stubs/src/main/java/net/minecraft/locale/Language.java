// Stand-in for Minecraft's Language: the en_us texts of every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import net.minecraft.server.packs.resources.ResourceManager;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Map<String, String> texts;

    /**
     * This is static here, unlike the game's Language, whose getOrDefault is an instance method
     * reached through getInstance().
     */
    public static String getOrDefault(String key) {
        if (texts == null) {
            texts = new HashMap<>();
            for (Path namespace : ResourceManager.namespaces(ResourceManager.classPath("assets"))) {
                Path file = namespace.resolve("lang/en_us.json");
                try {
                    if (Files.exists(file)) JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) { throw new UncheckedIOException(e); }
            }
        }
        return texts.getOrDefault(key, key);
    }
}
