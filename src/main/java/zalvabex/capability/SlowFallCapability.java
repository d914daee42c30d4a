/*
 * Tracks two on/off states in the bits of one byte and saves that byte whole, so both states
 * survive a save and load. While the active bit is set, checkAndUpdate looks at the block below
 * the entity. If that block passes the m_60643_ test for the entity's type, or is the
 * Blocks.f_49990_ block, the active bit is cleared, a burst of particles is spawned at the entity
 * and the call returns true. The Provider exposes one instance only for
 * ZalvaBex.SLOW_FALL_CAPABILITY and forwards saving and loading to it.
 */
package zalvabex.capability;

import zalvabex.ZalvaBex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

public class SlowFallCapability implements INBTSerializable<CompoundTag> {

    public static final ResourceLocation REGISTRY_NAME = new ResourceLocation("zalvabex", "slow_fall");

    private static final byte IS_ACTIVE = 1;
    /**
     * Bit values 1 and 2 let both states share flag; with both set, flag is 3.
     */
    private static final byte WAS_ACTIVE = 1 << 1;

    private byte flag;

    //Getters and setters

    public boolean wasActive() {
        return (flag & WAS_ACTIVE) > 0;
    }

    public void setWasActive() {
        setWasActive(true);
    }

    public void setWasActive(boolean wasActive) {
        if (wasActive) flag |= WAS_ACTIVE;
        else flag &= ~WAS_ACTIVE;
    }

    public boolean isActive() {
        return (flag & IS_ACTIVE) > 0;
    }

    public void setActive(boolean active) {
        // The compound assignment narrows back to byte, and ~IS_ACTIVE keeps every other bit, so
        // clearing the active bit leaves WAS_ACTIVE untouched.
        if (active) flag |= IS_ACTIVE;
        else flag &= ~IS_ACTIVE;
    }

    //Functional methods

    public boolean checkAndUpdate(final LivingEntity entity) {
        // update is private and called only from here, so it runs only after both guards pass.
        if (!isActive() || entity.f_19853_.m_5776_()) return false;
        return update(entity);
    }

    private boolean update(final LivingEntity entity) {
        BlockPos posBelow = entity.m_20097_();

        if (entity.f_19853_.m_151570_(posBelow)) {
            return false;
        }

        BlockState blockBelow = entity.f_19853_.m_8055_(posBelow);

        // Returns true only on the call that clears the active bit; later calls return false at
        // the first guard until setActive(true) is called.
        if (blockBelow.m_60643_(entity.f_19853_, posBelow, entity.m_6095_()) || blockBelow.m_60713_(Blocks.f_49990_)) {
            setActive(false);

            // Particles are centred half the entity width above its position and spread by that
            // same half width on each axis. A width of 0.6 gives a 0.3 offset and spread for the
            // 10 particles.
            double halfWidth = entity.m_20205_() * 0.5;
            Vec3 pos = entity.m_20182_().m_82520_(0.0, halfWidth, 0.0);
            ((ServerLevel) entity.m_183503_()).m_8767_(ParticleTypes.f_123796_, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), 10, halfWidth, halfWidth, halfWidth, 0.1);
            return true;
        }

        return false;
    }

    //Serialization

    private static final String KEY_ACTIVE = "Active";

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // Writes the whole byte, WAS_ACTIVE bit included, under the single Active key.
        tag.m_128344_(KEY_ACTIVE, flag);
        return tag;
    }

    @Override
    public void deserializeNBT(final CompoundTag tag) {
        flag = tag.m_128445_(KEY_ACTIVE);
    }

    //Provider class

    public static class Provider implements ICapabilitySerializable<CompoundTag> {

        private final SlowFallCapability instance = new SlowFallCapability();
        private final LazyOptional<SlowFallCapability> storage = LazyOptional.of(() -> instance);

        public Provider(final LivingEntity entity) {}

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            if (cap == ZalvaBex.SLOW_FALL_CAPABILITY) {
                return storage.cast();
            }
            return LazyOptional.empty();
        }

        @Override
        public CompoundTag serializeNBT() {
            return instance.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            instance.deserializeNBT(nbt);
        }
    }
}
