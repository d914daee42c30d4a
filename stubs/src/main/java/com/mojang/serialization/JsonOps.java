// Stand-in for DataFixerUpper's JsonOps. The stand-in codecs work on Gson's JSON only, so this names the format.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}
}
