// Stand-in for Minecraft's ByteTag (type id 1).
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    public byte getId() { return 1; }
}
