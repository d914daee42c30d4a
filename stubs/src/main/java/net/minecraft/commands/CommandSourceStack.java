// Stand-in for Minecraft's CommandSourceStack: who runs a command, with its permission level (4, the console's, unless
// given); its feedback goes to an output as translated text.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Consumer<String> output;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, Consumer<String> output) {
        this(server, output, 4);
    }

    public CommandSourceStack(MinecraftServer server, Consumer<String> output, int permissionLevel) {
        this.server = server;
        this.output = output;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public void m_81352_(Component message) { output.accept("[error] " + message.getString()); }

    public void m_81354_(Component message, boolean broadcastToOps) { output.accept(message.getString()); }
}
