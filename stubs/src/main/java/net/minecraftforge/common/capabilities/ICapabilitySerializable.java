// Stand-in for Forge's ICapabilitySerializable: a capability provider that is saved with its owner.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public interface ICapabilitySerializable<T extends Tag> extends INBTSerializable<T> {
    <C> LazyOptional<C> getCapability(Capability<C> capability, Direction side);
}
