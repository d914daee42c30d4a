// Stand-in for DataFixerUpper's RecordCodecBuilder, for records of four fields read from a JSON object.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import com.google.gson.JsonObject;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
    private void write(O value, JsonObject object) { field.encode(getter.apply(value), object); }

    public static final class Instance<O> {
        /**
         * Only groups of four fields exist in this stub; DataFixerUpper's Instance groups from one
         * up to sixteen.
         */
        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }
    }

    public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
        public Codec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return Codec.of(json -> {
                if (json == null || !json.isJsonObject()) return DataResult.error("Not a json object: " + json);
                JsonObject o = json.getAsJsonObject();
                return DataResult.success(function.apply(f1.field.decode(o), f2.field.decode(o), f3.field.decode(o), f4.field.decode(o)));
            }, value -> {
                JsonObject o = new JsonObject();
                f1.write(value, o);
                f2.write(value, o);
                f3.write(value, o);
                f4.write(value, o);
                return DataResult.success(o);
            });
        }
    }

    @FunctionalInterface
    public interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }
}
