// Stand-in for Minecraft's ResourceManager: the data folders of the loaded packs, laid out <namespace>/<folder>/<path>.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A class over plain folders here, while Minecraft's ResourceManager is an interface backed by
 * packs.
 */
public class ResourceManager {
    private final List<Path> roots;

    /** Later roots override earlier ones for the same id. */
    public ResourceManager(List<Path> roots) { this.roots = roots; }

    /** Each folder named top in a class path directory. */
    public static List<Path> classPath(String top) {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(top))) {
                if (url.getProtocol().equals("file")) roots.add(Path.of(url.toURI()));
            }
        } catch (IOException | URISyntaxException e) { throw new IllegalStateException(e); }
        return roots;
    }

    public static List<Path> namespaces(List<Path> roots) {
        List<Path> namespaces = new ArrayList<>();
        for (Path root : roots) {
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(root, Files::isDirectory)) {
                stream.forEach(namespaces::add);
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return namespaces;
    }

    /** Every <namespace>/<folder>/<path>.json, by id <namespace>:<path>. */
    public Map<ResourceLocation, Path> listJson(String folder) {
        Map<ResourceLocation, Path> found = new HashMap<>();
        for (Path namespace : namespaces(roots)) {
            Path base = namespace.resolve(folder);
            if (!Files.isDirectory(base)) continue;
            try (Stream<Path> files = Files.walk(base)) {
                files.filter(f -> f.toString().endsWith(".json")).forEach(f -> {
                    String path = base.relativize(f).toString().replace('\\', '/');
                    found.put(new ResourceLocation(namespace.getFileName().toString(), path.substring(0, path.length() - 5)), f);
                });
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return found;
    }
}
