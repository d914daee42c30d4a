/*
 * Registers the /memory command tree and runs its five subcommands against a player's memory
 * capability. Each builder below returns its own memory root literal, and registering them in turn
 * merges their children under one node in Brigadier's dispatcher. Give, revoke and their all
 * variants change the capability's unlocked id list, push it to the client through syncToClient,
 * and report through translated messages, while query only reads. Ids are checked against
 * ZalvaBex.MEMORY_MAP, which the suggestion provider also draws on, so both follow whatever that
 * map holds at call time.
 */
package zalvabex;

import zalvabex.capability.MemoryCapability;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class AAUCommands {
    /**
     * Root literal shared by every builder, so all five trees land under the same memory node.
     */
    private static final String MEMORY = "memory";
    /**
     * Thrown as a command syntax error when an id is not a key of MEMORY_MAP, and the id fills the
     * translation's placeholder so the sender sees which one was rejected.
     */
    private static final DynamicCommandExceptionType UNKNOWN_MEMORY = new DynamicCommandExceptionType(id ->
        new TranslatableComponent("message.unknown_memory", id));

    /**
     * Tab completion for the id argument offers the current MEMORY_MAP keys, but only as
     * suggestions, so a typed id still goes through the check in giveMemory and revokeMemory.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_MEMORY = (context, builder) ->
        SharedSuggestionProvider.m_82926_(ZalvaBex.MEMORY_MAP.keySet(), builder);

    /**
     * Subscribed on the Forge event bus by the ZalvaBex constructor. Each register call merges the
     * returned memory literal into the existing root, so the order of these calls does not change
     * the resulting tree.
     */
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(give());

        event.getDispatcher().register(giveAll());

        event.getDispatcher().register(revoke());

        event.getDispatcher().register(revokeAll());

        event.getDispatcher().register(query());
    }

    /**
     * Builds memory give <player> <id>. The requires predicate hides and rejects the give node for
     * sources that fail it, and giveMemory runs only once both arguments parse.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> give() {
        return Commands.m_82127_(MEMORY)
            .then(Commands.m_82127_("give")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("id", ResourceLocationArgument.m_106984_())
                        .suggests(SUGGEST_MEMORY)
                        .executes(context ->
                            giveMemory(
                                context.getSource(),
                                EntityArgument.m_91474_(context, "player"),
                                ResourceLocationArgument.m_107011_(context, "id")
                            )
                        )
                    )
                )
            );
    }

    /**
     * Builds memory giveall <player>, gated by the same predicate as give, with no id argument and
     * so no suggestions.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> giveAll() {
        return Commands.m_82127_(MEMORY)
            .then(Commands.m_82127_("giveall")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context ->
                        giveAllMemory(
                            context.getSource(),
                            EntityArgument.m_91474_(context, "player")
                        )
                    )
                )
            );
    }

    /**
     * Builds memory revoke <player> <id>, shaped like give with the same gate and id suggestions,
     * but ending in revokeMemory.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> revoke() {
        return Commands.m_82127_(MEMORY)
            .then(Commands.m_82127_("revoke")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("id", ResourceLocationArgument.m_106984_())
                        .suggests(SUGGEST_MEMORY)
                        .executes(context ->
                            revokeMemory(
                                context.getSource(),
                                EntityArgument.m_91474_(context, "player"),
                                ResourceLocationArgument.m_107011_(context, "id")
                            )
                        )
                    )
                )
            );
    }

    /**
     * Builds memory revokeall <player>, gated like the others and taking only the player.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> revokeAll() {
        return Commands.m_82127_(MEMORY)
            .then(Commands.m_82127_("revokeall")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context ->
                        revokeAllMemory(
                            context.getSource(),
                            EntityArgument.m_91474_(context, "player")
                        )
                    )
                )
            );
    }

    /**
     * Builds memory query <player>. Unlike the other four it has no requires predicate, so any
     * source that can reach the memory root can list a player's ids.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> query() {
        return Commands.m_82127_(MEMORY)
            .then(Commands.m_82127_("query")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(context ->
                        queryMemory(
                            context.getSource(),
                            EntityArgument.m_91474_(context, "player")
                        )
                    )
                )
            );
    }

    /**
     * Returns 1 when the id was newly added and 0 when nothing changed, and Brigadier passes this
     * on as the command result. The unknown-id check throws before the capability is touched, and
     * the client sync happens only after the list has changed.
     */
    private static int giveMemory(CommandSourceStack source, ServerPlayer player, ResourceLocation id) throws CommandSyntaxException {
        if(!ZalvaBex.MEMORY_MAP.containsKey(id)) {
            throw UNKNOWN_MEMORY.create(id);
        }

        // resolve turns the LazyOptional into an Optional. It is empty when the player has no
        // memory capability attached, and that case is logged instead of being reported to the
        // command source.
        var oCap = player.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve();
        if(oCap.isEmpty()) {
            ZalvaBex.LOGGER.error("Failed to load memory capability for " + player.m_5446_().m_7360_());
            return 0;
        }

        var cap = oCap.get();
        // Giving an id the player already has is reported to the source as a failure, not thrown,
        // and leaves both the list and the client untouched.
        if(cap.getUnlocked().contains(id)) {
            source.m_81352_(new TranslatableComponent("commands.memory.give.failure", player.m_5446_(), id));
            return 0;
        }

        cap.getUnlocked().add(id);
        cap.syncToClient(player);
        // Arguments go player name first, then id, to match the placeholders of the give.success
        // translation.
        source.m_81354_(new TranslatableComponent("commands.memory.give.success", player.m_5446_(), id), true);

        return 1;
    }

    /**
     * Mirror of giveMemory: returns 1 when the id was removed, 0 when the player lacked it or has
     * no capability, and throws for ids that are not in MEMORY_MAP.
     */
    private static int revokeMemory(CommandSourceStack source, ServerPlayer player, ResourceLocation id) throws CommandSyntaxException {
        if(!ZalvaBex.MEMORY_MAP.containsKey(id)) {
            throw UNKNOWN_MEMORY.create(id);
        }

        var oCap = player.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve();
        if(oCap.isEmpty()) {
            ZalvaBex.LOGGER.error("Failed to load memory capability for " + player.m_5446_().m_7360_());
            return 0;
        }

        var cap = oCap.get();
        if(!cap.getUnlocked().contains(id)) {
            source.m_81352_(new TranslatableComponent("commands.memory.revoke.failure", player.m_5446_(), id));
            return 0;
        }

        cap.getUnlocked().remove(id);
        cap.syncToClient(player);
        // Arguments here are id then player, the reverse of give, so the placeholders of the
        // revoke.success translation must follow this order.
        source.m_81354_(new TranslatableComponent("commands.memory.revoke.success", id, player.m_5446_()), true);

        return 1;
    }

    /**
     * Replaces the unlocked list with every MEMORY_MAP key and reports how many were added,
     * computed as map size minus the previous list size. With 5 known memories and 2 already
     * unlocked, the message says 3. It returns 1 whenever the capability is found, even if nothing
     * new was unlocked.
     */
    private static int giveAllMemory(CommandSourceStack source, ServerPlayer player) {
        var oCap = player.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve();
        if(oCap.isEmpty()) {
            ZalvaBex.LOGGER.error("Failed to load memory capability for " + player.m_5446_().m_7360_());
            return 0;
        }

        var cap = oCap.get();
        // Read before setUnlocked swaps in the new list; read afterwards, it would no longer be
        // the previous count.
        int size = cap.getUnlocked().size();

        var list = new ArrayList<>(ZalvaBex.MEMORY_MAP.keySet());
        // compareNamespaced orders by namespace, then path, which gives a fixed order that HashMap
        // key iteration does not.
        list.sort(ResourceLocation::compareNamespaced);

        cap.setUnlocked(list);
        cap.syncToClient(player);
        source.m_81354_(new TranslatableComponent("commands.memory.giveall.success", ZalvaBex.MEMORY_MAP.size() - size, player.m_5446_()), true);

        return 1;
    }

    /**
     * Empties the unlocked list and reports how many ids were removed. With 4 unlocked the message
     * says 4, and an already empty list still reports 0 and returns 1.
     */
    private static int revokeAllMemory(CommandSourceStack source, ServerPlayer player) {
        var oCap = player.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve();
        if(oCap.isEmpty()) {
            ZalvaBex.LOGGER.error("Failed to load memory capability for " + player.m_5446_().m_7360_());
            return 0;
        }

        var cap = oCap.get();
        // Captured before clear, because the size is 0 afterwards.
        int size = cap.getUnlocked().size();
        cap.getUnlocked().clear();
        cap.syncToClient(player);
        source.m_81354_(new TranslatableComponent("commands.memory.revokeall.success", size, player.m_5446_()), true);

        return 1;
    }

    /**
     * Builds a single message: a translated header with the player name and unlocked count, then
     * one child line per id in list order. It is sent back with false as the second argument,
     * where the other commands pass true.
     */
    private static int queryMemory(CommandSourceStack source, ServerPlayer player) {
        var oCap = player.getCapability(ZalvaBex.MEMORY_CAPABILITY).resolve();
        if(oCap.isEmpty()) {
            ZalvaBex.LOGGER.error("Failed to load memory capability for " + player.m_5446_().m_7360_());
            return 0;
        }

        var cap = oCap.get();

        // Children appended to this component render after the header text, so each id appears on
        // its own indented line.
        var feedback = new TranslatableComponent("commands.memory.query", player.m_5446_(), cap.getUnlocked().size());

        var playerName = player.m_7755_().getString();
        for(var id : cap.getUnlocked()) {
            var sId = id.toString();
            // Targets playerName, so clicking an entry prefills a revoke command for this same
            // player and id, which the sender still has to send.
            var sCommand = "/memory revoke " + playerName + " " + sId;

            // Each entry shows the revoke command on hover and suggests it on click
            feedback.m_7360_().add(new TextComponent("\n  " + sId)
                .m_130938_(style -> style
                    .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, new TextComponent(sCommand)))
                    .m_131142_(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, sCommand))
                ));
        }

        source.m_81354_(feedback, false);

        return 1;
    }
}
