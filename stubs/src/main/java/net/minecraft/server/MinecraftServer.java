// Stand-in for Minecraft's server: loads the data packs through the reload listeners, registers the commands, logs
// players in and out, respawns them, runs commands and ticks its queued work and players.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class MinecraftServer {
    /** The running server. */
    public static MinecraftServer instance;

    public final ServerLevel level = new ServerLevel();
    public final List<ServerPlayer> players = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<String, CompoundTag> savedPlayers = new HashMap<>();
    private final ResourceManager resources;
    private final List<PreparableReloadListener> listeners;

    /** The mod's own data/ on the class path comes first, then each pack folder holding a data/ folder. */
    public MinecraftServer(List<Path> packs) {
        instance = this;
        List<Path> roots = new ArrayList<>(ResourceManager.classPath("data"));
        packs.forEach(pack -> roots.add(pack.resolve("data")));
        resources = new ResourceManager(roots);
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        listeners = event.getListeners();
        listeners.forEach(listener -> listener.reload(resources));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** As /reload: the listeners load the packs again and every player is sent the data. */
    public void reload() {
        listeners.forEach(listener -> listener.reload(resources));
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(null));
    }

    public ServerPlayer login(String name, Minecraft client) {
        ServerPlayer player = new ServerPlayer(this, name);
        player.client = client;
        if (savedPlayers.containsKey(name)) player.load(savedPlayers.get(name));
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        savedPlayers.put(player.getScoreboardName(), player.saveWithoutId(new CompoundTag()));
        players.remove(player);
    }

    /** The dead player is removed, which invalidates its capabilities, and a new one takes its place. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(this, dead.getScoreboardName());
        player.client = dead.client;
        if (player.client != null) player.client.serverPlayer = player;
        dead.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
        players.set(players.indexOf(dead), player);
        return player;
    }

    public int runCommand(CommandSourceStack source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(e.getRawMessage() instanceof Component c ? c : new TextComponent(e.getMessage()));
            return 0;
        }
    }

    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
        List.copyOf(players).forEach(ServerPlayer::tick);
    }
}
