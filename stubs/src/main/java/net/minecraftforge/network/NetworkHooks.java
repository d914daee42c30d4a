// Stand-in for Forge's NetworkHooks.openGui: the server opens the menu, and the client, on its next tick, opens its
// own menu of the same type and id with the screen registered for that type.
package net.minecraftforge.network;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

import java.util.function.Consumer;

public class NetworkHooks {
    public static void openGui(ServerPlayer player, SimpleMenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != null) player.m_6915_();
        int containerId = player.nextContainerId();
        AbstractContainerMenu menu = containerSupplier.createMenu(containerId, player.m_150109_(), player);
        player.f_36096_ = menu;
        if (player.client == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        player.client.tasks.add(() -> MenuScreens.create(menu.getType(), player.client, containerId, containerSupplier.getDisplayName(), extraData));
    }
}
