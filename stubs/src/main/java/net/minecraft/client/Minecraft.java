// Stand-in for Minecraft's client: one loopback client with its own level and player, linked to its player on the
// integrated server. It runs the work its packets queue, ticks the screen, and sends the player's use and slot
// clicks to the server as the game's client does.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayDeque;
import java.util.Queue;

public class Minecraft {
    private static Minecraft instance;

    public final Level f_91073_ = new Level(true);
    public final Player f_91074_;
    public final Font f_91062_ = new Font();
    public final Queue<Runnable> tasks = new ArrayDeque<>();
    /** This client's player on the server. */
    public ServerPlayer serverPlayer;
    public Screen screen;
    private final Window window = new Window();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    private Minecraft(String name) { f_91074_ = new Player(f_91073_, name); }
    public static Minecraft m_91087_() { return instance; }

    /** Starts the client and logs its player in to the server. */
    public static Minecraft connect(MinecraftServer server, String name) {
        instance = new Minecraft(name);
        instance.serverPlayer = server.login(name, instance);
        return instance;
    }

    public Window m_91268_() { return window; }
    public ItemRenderer m_91291_() { return itemRenderer; }

    public void m_91152_(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.m_6575_(this, window.guiScaledWidth, window.guiScaledHeight);
    }

    public void tick() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
        if (screen != null) screen.m_96624_();
    }

    /** A right click with the main hand: the item is used here, then on the server. */
    public void useItem() {
        ItemStack stack = f_91074_.m_21120_(InteractionHand.MAIN_HAND);
        if (!stack.m_41619_()) stack.getItem().m_7203_(f_91073_, f_91074_, InteractionHand.MAIN_HAND);
        ServerPlayer player = serverPlayer;
        player.server.tasks.add(() -> {
            ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
            if (!held.m_41619_()) held.getItem().m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND);
        });
    }

    /** A left click on a slot of the open menu, here and in the server's menu with the same id. */
    public void clickSlot(int slotId) {
        int containerId = f_91074_.f_36096_.containerId;
        f_91074_.f_36096_.clicked(slotId);
        ServerPlayer player = serverPlayer;
        player.server.tasks.add(() -> {
            if (player.f_36096_ != null && player.f_36096_.containerId == containerId) player.f_36096_.clicked(slotId);
        });
    }
}
