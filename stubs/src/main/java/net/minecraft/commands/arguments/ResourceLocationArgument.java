// Stand-in for Minecraft's ResourceLocationArgument.
package net.minecraft.commands.arguments;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument m_106984_() { return new ResourceLocationArgument(); }

    /**
     * Unlike the game, whose raw error message is "Invalid ID" alone, the error here also names
     * the token.
     */
    public ResourceLocation parse(String token) throws CommandSyntaxException {
        try {
            return new ResourceLocation(token);
        } catch (IllegalArgumentException e) { throw new CommandSyntaxException(new TextComponent("Invalid ID: " + token)); }
    }

    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}
