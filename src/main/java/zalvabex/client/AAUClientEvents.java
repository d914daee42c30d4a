/*
 * Wires client handlers onto the mod and Forge event buses and registers the screen factory for
 * the memory input menu during client setup. It also offers a helper that opens MemoryScreen on a
 * given memory.
 */
package zalvabex.client;

import zalvabex.AAURegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class AAUClientEvents {

    public static void register() {
        // Must be called before client setup fires; otherwise onClientSetup never runs and the
        // memory input menu gets no screen.
        FMLJavaModLoadingContext.get().getModEventBus().register(ModHandler.class);
        MinecraftForge.EVENT_BUS.register(ForgeHandler.class);
    }

    public static void openMemoryScreen(Player player, ResourceLocation memory) {
        // Returns without opening anything unless the player's level passes this check.
        if (!player.f_19853_.m_5776_()) return;
        Minecraft.m_91087_().m_91152_(new MemoryScreen(memory, TextComponent.f_131282_));
    }

    public static final class ModHandler {

        @SubscribeEvent
        public static void onClientSetup(final FMLClientSetupEvent event) {
            // enqueueWork defers the screen binding to the main thread instead of running it where
            // the event is dispatched.
            event.enqueueWork(ModHandler::registerContainerRenders);
        }

        @SubscribeEvent
        public static void registerEntityLayerDefinitions(final EntityRenderersEvent.RegisterLayerDefinitions event) {
        }

        @SubscribeEvent
        public static void registerEntityRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        }

        private static void registerContainerRenders() {
            MenuScreens.m_96206_(AAURegistry.MenuReg.MEMORY_INPUT.get(), (menu, playerInv, title) -> new MemoryInputScreen(menu, playerInv, title));
        }
    }

    public static final class ForgeHandler {
    }
}
