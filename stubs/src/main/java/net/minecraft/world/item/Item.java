// Stand-in for Minecraft's Item, with the members the mod overrides or calls.
package net.minecraft.world.item;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.List;

import javax.annotation.Nullable;

public class Item {
    private final Rarity rarity;
    private final CreativeModeTab category;

    public Item(Properties properties) {
        this.rarity = properties.rarity;
        this.category = properties.category;
    }

    public Rarity getRarity() { return rarity; }
    public CreativeModeTab getItemCategory() { return category; }

    public ItemStack m_7968_() { return new ItemStack(this); }
    /**
     * Minecraft also accepts the search tab here; this stub does not.
     */
    protected boolean m_41389_(CreativeModeTab tab) { return tab != null && tab == category; }

    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) {
        if (m_41389_(tab)) items.add(m_7968_());
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /** "item.<namespace>.<path>" of the registry name. */
    public String m_5671_(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /**
     * Always false here, while Minecraft's item glints when the stack is enchanted.
     */
    public boolean m_5812_(ItemStack stack) { return false; }
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;
        private CreativeModeTab category;

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }
    }
}
