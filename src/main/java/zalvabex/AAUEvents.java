/*
 * Wires the slow-fall and memory capabilities into player entities and reacts to game events with
 * them. ModHandler, on the mod bus, registers both capability classes. ForgeHandler, on the Forge
 * bus, attaches a provider of each to every Player. It then uses slow fall to cancel falls, to
 * activate it on first login and to update it each tick, syncs memory to the client at login, and
 * copies both capabilities onto the new player object on clone.
 */
package zalvabex;

import zalvabex.capability.MemoryCapability;
import zalvabex.capability.SlowFallCapability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class AAUEvents {
    public static final class ModHandler {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            event.register(SlowFallCapability.class);
            event.register(MemoryCapability.class);
        }
    }

    public static final class ForgeHandler {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Only Player entities get the providers, so capability lookups on other living
            // entities come back empty and the ifPresent calls below do nothing for them.
            if(event.getObject() instanceof Player player) {
                event.addCapability(SlowFallCapability.REGISTRY_NAME, new SlowFallCapability.Provider(player));
                event.addCapability(MemoryCapability.REGISTRY_NAME, new MemoryCapability.Provider(player));
            }
        }

        /**
         * Cancelling the event and zeroing the distance together stop a player with active slow
         * fall from taking fall damage, while inactive players fall normally.
         */
        @SubscribeEvent
        public static void onPlayerFall(LivingFallEvent event) {
            if(event.getEntityLiving().f_19853_.m_5776_()) {
                return;
            }

            event.getEntityLiving().getCapability(ZalvaBex.SLOW_FALL_CAPABILITY)
                    .ifPresent(c -> {
                        if(c.isActive()) {
                            event.setDistance(0f);
                            event.setCanceled(true);
                        }
                    });
        }

        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getPlayer().f_19853_.m_5776_()) {
                return;
            }

            // On first login, activate slow fall and move the player to the world's top height
            event.getPlayer().getCapability(ZalvaBex.SLOW_FALL_CAPABILITY)
                .ifPresent(c -> {
                    // wasActive is set here and never cleared in this code, so the lift runs once
                    // per player, and onPlayerClone carries the flag over to the new player
                    // object.
                    if (!c.wasActive()) {
                        c.setWasActive(true);
                        c.setActive(true);
                        var pos = event.getPlayer().m_20182_();
                        event.getPlayer().m_6027_(pos.m_7096_(), event.getPlayer().f_19853_.m_151558_(), pos.m_7094_());
                    }
                });

            // Sent on every login so the client's copy of the unlocked list matches the server's
            // saved one.
            event.getPlayer().getCapability(ZalvaBex.MEMORY_CAPABILITY)
                .ifPresent(c -> c.syncToClient((ServerPlayer) event.getPlayer()));
        }

        /**
         * Fires for every living entity each tick, but checkAndUpdate runs only where the
         * slow-fall capability exists, which is on players.
         */
        @SubscribeEvent
        public static void onPlayerTick(LivingEvent.LivingUpdateEvent event) {
            var entity = event.getEntityLiving();
            if(entity.f_19853_.m_5776_() || !entity.m_6084_()) {
                return;
            }

            entity.getCapability(ZalvaBex.SLOW_FALL_CAPABILITY)
                    .ifPresent(c -> c.checkAndUpdate(entity));
        }

        /**
         * The tag classes only fix the generic tag type of each capability's serializeNBT and
         * deserializeNBT pair: a compound tag for slow fall and a list tag for memory.
         */
        @SubscribeEvent
        public static void onPlayerClone(PlayerEvent.Clone event) {
            cloneCapabilities(event.getOriginal(), event.getPlayer(), ZalvaBex.SLOW_FALL_CAPABILITY, CompoundTag.class);
            cloneCapabilities(event.getOriginal(), event.getPlayer(), ZalvaBex.MEMORY_CAPABILITY, ListTag.class);
        }
    }

    /**
     * Copies state by serializing the original's capability and deserializing the result into the
     * clone's. reviveCaps comes first because Forge invalidates the old player's capabilities
     * before Clone fires, which would leave resolve empty. invalidateCaps afterwards returns them
     * to that state. If either side lacks the capability, nothing is copied.
     */
    private static <T extends Tag, C extends INBTSerializable<T>> void cloneCapabilities(Player original, Player clone, Capability<C> capability, Class<T> tagClass) {
        original.reviveCaps();

        var originalCap = original.getCapability(capability).resolve();
        var cloneCap = clone.getCapability(capability).resolve();
        if(originalCap.isPresent() && cloneCap.isPresent()) {
            cloneCap.ifPresent(f -> f.deserializeNBT(originalCap.get().serializeNBT()));
        }

        original.invalidateCaps();
    }
}
