// Stand-in for Minecraft's Player. A Player that is not a ServerPlayer is the client's own player: closing its
// container tells the server, as the game's client player does.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** The open menu; null while only the player's own inventory is open. */
    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory(this);
    private final String name;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public String getScoreboardName() { return name; }
    public Component m_7755_() { return new TextComponent(name); }
    public Component m_5446_() { return new TextComponent(name); }

    public Inventory m_150109_() { return inventory; }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.selected) : ItemStack.EMPTY;
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) { f_19853_.drops.add(stack); }

    public void m_6915_() {
        ServerPlayer player = Minecraft.m_91087_().serverPlayer;
        player.server.tasks.add(player::doCloseContainer);
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        f_36096_ = null;
        Minecraft.m_91087_().m_91152_(null);
    }
}
