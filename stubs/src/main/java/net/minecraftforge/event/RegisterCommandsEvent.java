// Stand-in for Forge's RegisterCommandsEvent.
package net.minecraftforge.event;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.eventbus.api.Event;

import com.mojang.brigadier.CommandDispatcher;

public class RegisterCommandsEvent extends Event {
    private final CommandDispatcher<CommandSourceStack> dispatcher;

    /**
     * Unlike Forge's, this event carries no command environment.
     */
    public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) { this.dispatcher = dispatcher; }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
}
