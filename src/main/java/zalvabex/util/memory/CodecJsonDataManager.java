package zalvabex.util.memory;

import zalvabex.ZalvaBex;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Loads every data/<namespace>/<folderName>/<path>.json of the data packs as the entry <namespace>:<path>, decoded
 * with the codec. A file that fails to decode is logged and skipped.
 */
public class CodecJsonDataManager<T> extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();

    private final String folderName;
    private final Codec<T> codec;
    private Map<ResourceLocation, T> data = new HashMap<>();

    public CodecJsonDataManager(String folderName, Codec<T> codec) {
        super(GSON, folderName);
        this.folderName = folderName;
        this.codec = codec;
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, T> newData = new HashMap<>();
        jsons.forEach((id, json) -> this.codec.parse(JsonOps.INSTANCE, json)
                .resultOrPartial(error -> ZalvaBex.LOGGER.error("Failed to parse " + this.folderName + " " + id + ": " + error))
                .ifPresent(value -> newData.put(id, value)));
        this.data = newData;
    }

    /**
     * On each datapack sync (a player logging in, or a reload) the loaded data is sent to that player, or to all
     * players when the sync names none.
     */
    public <P> void subscribeAsSyncable(SimpleChannel channel, Function<Map<ResourceLocation, T>, P> packetFactory) {
        MinecraftForge.EVENT_BUS.addListener((OnDatapackSyncEvent event) -> {
            ServerPlayer player = event.getPlayer();
            P packet = packetFactory.apply(this.data);
            channel.send(player == null ? PacketDistributor.ALL.noArg() : PacketDistributor.PLAYER.with(() -> player), packet);
        });
    }
}
