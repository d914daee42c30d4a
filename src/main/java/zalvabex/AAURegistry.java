/*
 * Holds the mod's deferred registers and attaches each one to the mod event bus, grouped by
 * registry kind in nested classes. register, called from the ZalvaBex constructor, calls each
 * nested register. The first call into a nested class runs its static initializer, so entries
 * declared as static fields there (the item, the menu type and the loot modifier serializer) are
 * added to their DeferredRegister before it is attached to the bus. Forge creates the entries when
 * the registries fire, and RegistryObject.get works only after that.
 */
package zalvabex;

import zalvabex.item.MemoryFragmentItem;
import zalvabex.menu.MemoryInputMenu;
import zalvabex.util.MemoryLootModifier;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public final class AAURegistry {
    /**
     * Every register uses ZalvaBex.MODID as its namespace, so the fragment item is registered as
     * zalvabex:memory_fragment.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ZalvaBex.MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ZalvaBex.MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, ZalvaBex.MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, ZalvaBex.MODID);
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, ZalvaBex.MODID);
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.CONTAINERS, ZalvaBex.MODID);
    public static final DeferredRegister<GlobalLootModifierSerializer<?>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.LOOT_MODIFIER_SERIALIZERS, ZalvaBex.MODID);

    /**
     * Must run during mod construction so the registers are on the mod bus before the registry
     * events fire. The order between groups does not matter, because each group touches only its
     * own register.
     */
    public static void register() {
        BlockReg.register();
        ItemReg.register();
        BlockEntityReg.register();
        EntityReg.register();
        MobEffectReg.register();
        MenuReg.register();
        LootReg.register();
    }

    public static final class ItemReg {
        /**
         * The tab's overridden icon method resolves MEMORY_FRAGMENT through get only when it is
         * called. The tab object can therefore exist, and be passed into the item's properties,
         * before the item itself is registered.
         */
        public static final CreativeModeTab TAB = new CreativeModeTab(ZalvaBex.MODID) {
            public ItemStack m_6976_() {
                return ItemReg.MEMORY_FRAGMENT.get().m_7968_();
            }
        };

        public static void register() {
            ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        }

        /**
         * The supplier runs when Forge fires the item registry, not at class load, and builds the
         * item with Rarity.RARE and TAB.
         */
        public static final RegistryObject<Item> MEMORY_FRAGMENT = ITEMS.register("memory_fragment", () -> new MemoryFragmentItem(new Item.Properties().m_41497_(Rarity.RARE).m_41491_(TAB)));
    }

    public static final class BlockReg {
        public static void register() {
            BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
        }
    }

    public static final class BlockEntityReg {
        public static void register() {
            BLOCK_ENTITY_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        }
    }

    public static final class EntityReg {
        public static void register() {
            ENTITY_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
            FMLJavaModLoadingContext.get().getModEventBus().addListener(EntityReg::onCreateAttributes);
        }

        private static void onCreateAttributes(EntityAttributeCreationEvent event) {

        }
    }

    public static final class MobEffectReg {
        public static void register() {
            MOB_EFFECTS.register(FMLJavaModLoadingContext.get().getModEventBus());
        }
    }

    public static final class MenuReg {
        public static void register() {
            MENU_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        }

        /**
         * The client-side factory ignores the extra data buffer and builds a MemoryInputMenu from
         * the window id and inventory alone.
         */
        public static final RegistryObject<MenuType<MemoryInputMenu>> MEMORY_INPUT = MENU_TYPES.register("memory_input", () -> IForgeMenuType.create((windowId, inv, data) -> new MemoryInputMenu(windowId, inv)));

        /**
         * Opens the menu through NetworkHooks, so the server creates its MemoryInputMenu here and
         * the client builds its own through the MEMORY_INPUT factory. The empty buffer writer
         * matches that factory reading nothing, so any data written here must also be read there.
         */
        public static void openMemoryInputMenu(ServerPlayer player) {
            NetworkHooks.openGui(player, new SimpleMenuProvider((id, inventory, p) -> new MemoryInputMenu(id, inventory), TextComponent.f_131282_), buf -> {});
        }
    }

    public static final class LootReg {
        public static void register() {
            LOOT_MODIFIER_SERIALIZERS.register(FMLJavaModLoadingContext.get().getModEventBus());
        }

        /**
         * Registered under the name memory, so global loot modifier JSON that names
         * zalvabex:memory is decoded by MemoryLootModifier.Serializer.
         */
        public static final RegistryObject<GlobalLootModifierSerializer<MemoryLootModifier>> MEMORY_LOOT_SERIALIZER = LOOT_MODIFIER_SERIALIZERS.register("memory", MemoryLootModifier.Serializer::new);
    }
}
