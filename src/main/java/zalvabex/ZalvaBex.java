/*
 * Entry point of the mod. Its static fields set up the config spec, the capability handles, the
 * memory data manager and the shared memory map. Its constructor hooks everything into the mod and
 * Forge event buses: registries, networking and the data manager's sync first, then listeners for
 * reloads, capability events and commands, and client-only registration last. MEMORY_MAP is the
 * map of memory ids that the commands check against and suggest from.
 */
package zalvabex;

import zalvabex.capability.MemoryCapability;
import zalvabex.capability.SlowFallCapability;
import zalvabex.client.AAUClientEvents;
import zalvabex.network.AAUNetwork;
import zalvabex.network.ClientBoundMemoryPacket;
import zalvabex.util.memory.CodecJsonDataManager;
import zalvabex.util.memory.Memory;

import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ZalvaBex.MODID)
@SuppressWarnings("unused")
public class ZalvaBex {
    public static final String MODID = "zalvabex";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Static initializers run in textual order. AAUConfig must add its entries to BUILDER before
     * build is called, so CONFIG has to stay between BUILDER and CONFIG_SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final AAUConfig CONFIG = new AAUConfig(BUILDER);
    private static final ForgeConfigSpec CONFIG_SPEC = BUILDER.build();

    /**
     * The anonymous CapabilityToken captures the generic type. The returned handle becomes usable
     * once the class is registered in AAUEvents.ModHandler, and lookups before then find no
     * capability.
     */
    public static Capability<SlowFallCapability> SLOW_FALL_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});
    public static Capability<MemoryCapability> MEMORY_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    /**
     * Built with the name memory and Memory.CODEC. It is added as a reload listener below and
     * given the network channel in the constructor.
     */
    private static final CodecJsonDataManager<Memory> MEMORY_JSON_MANAGER = new CodecJsonDataManager<>("memory", Memory.CODEC);

    /**
     * Mutable and shared: AAUCommands reads its keys for validation, suggestions and giveall, so
     * those commands see whatever it holds at the moment they run.
     */
    public static final Map<ResourceLocation, Memory> MEMORY_MAP = new HashMap<>();

    public ZalvaBex() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CONFIG_SPEC);

        AAURegistry.register();

        AAUNetwork.register();

        // Passes AAUNetwork.CHANNEL and ClientBoundMemoryPacket::new to the manager, after
        // AAUNetwork.register() in this sequence.
        MEMORY_JSON_MANAGER.subscribeAsSyncable(AAUNetwork.CHANNEL, ClientBoundMemoryPacket::new);

        // AddReloadListenerEvent fires each time server data is loaded or reloaded, so the manager
        // is added on every such event, not just once.
        MinecraftForge.EVENT_BUS.addListener(ZalvaBex::addReloadListeners);

        FMLJavaModLoadingContext.get().getModEventBus().register(AAUEvents.ModHandler.class);
        MinecraftForge.EVENT_BUS.register(AAUEvents.ForgeHandler.class);
        MinecraftForge.EVENT_BUS.addListener(AAUCommands::onRegisterCommands);

        // The nested supplier keeps AAUClientEvents from being loaded unless running on the client
        // distribution.
        DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> AAUClientEvents.register());
    }

    private static void addReloadListeners(AddReloadListenerEvent event) {
        event.addListener(MEMORY_JSON_MANAGER);
    }
}
