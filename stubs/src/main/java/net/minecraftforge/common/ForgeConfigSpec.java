// Stand-in for Forge's ForgeConfigSpec; the mod's config holds no values yet, so none are kept.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder push(String section) { return this; }
        public Builder pop() { return this; }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }
}
