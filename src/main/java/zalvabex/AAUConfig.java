/*
 * Declares an empty options section in the config spec that ZalvaBex builds.
 */
package zalvabex;

import net.minecraftforge.common.ForgeConfigSpec;

@SuppressWarnings("unused")
public class AAUConfig {
    public AAUConfig(ForgeConfigSpec.Builder builder) {
        builder.push("options");

        builder.pop();
    }
}
