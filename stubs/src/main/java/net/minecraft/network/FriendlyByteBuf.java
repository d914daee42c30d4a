// Stand-in for Minecraft's FriendlyByteBuf: a growing byte buffer, written first and then read from the start.
// Codec values travel as their JSON text.
package net.minecraft.network;

import net.minecraft.resources.ResourceLocation;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private ByteBuffer buffer = ByteBuffer.allocate(64);
    private int readerIndex;

    private ByteBuffer room(int bytes) {
        if (buffer.remaining() < bytes) buffer = ByteBuffer.allocate(2 * (buffer.capacity() + bytes)).put(buffer.flip());
        return buffer;
    }

    public void writeInt(int value) { room(4).putInt(value); }

    public int readInt() {
        // Within capacity, reading past the written bytes gives zeros, where Minecraft's buffer
        // throws.
        int value = buffer.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public void writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length goes as a plain four-byte int with no cap; Minecraft writes a VarInt and caps
        // strings at 32767 characters.
        writeInt(bytes.length);
        room(bytes.length).put(bytes);
    }

    public String readUtf() {
        int length = readInt();
        String text = new String(buffer.array(), readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return text;
    }

    public ResourceLocation m_130281_() { return new ResourceLocation(readUtf()); }
    public void m_130085_(ResourceLocation id) { writeUtf(id.toString()); }

    public <T> T m_130057_(Codec<T> codec) {
        return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(readUtf())).resultOrPartial(error -> {
            throw new IllegalArgumentException("Failed to decode: " + error);
        }).orElseThrow();
    }

    public <T> void m_130059_(Codec<T> codec, T value) {
        writeUtf(codec.encodeStart(JsonOps.INSTANCE, value).resultOrPartial(error -> {
            throw new IllegalArgumentException("Failed to encode: " + error);
        }).orElseThrow().toString());
    }
}
