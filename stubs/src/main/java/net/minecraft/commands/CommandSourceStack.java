// Stand-in for Minecraft's CommandSourceStack: who runs a command; its feedback goes to an output as translated text.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Consumer<String> output;

    public CommandSourceStack(MinecraftServer server, Consumer<String> output) {
        this.server = server;
        this.output = output;
    }

    public MinecraftServer getServer() { return server; }
    public void m_81352_(Component message) { output.accept("[error] " + message.getString()); }

    public void m_81354_(Component message, boolean broadcastToOps) { output.accept(message.getString()); }
}
