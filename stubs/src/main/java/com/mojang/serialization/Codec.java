// Stand-in for DataFixerUpper's Codec, decoding from and encoding to Gson's JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    Codec<Integer> INT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);
    Codec<String> STRING = primitive(JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive(JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, JsonPrimitive::new);

    /**
     * Codec.of ignores the ops argument, and the codecs here read and write Gson's JSON only,
     * while DataFixerUpper's codecs read through the ops they are given.
     */
    DataResult<A> parse(JsonOps ops, JsonElement input);

    DataResult<JsonElement> encodeStart(JsonOps ops, A input);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonOps ops, JsonElement input) { return decoder.apply(input); }
            public DataResult<JsonElement> encodeStart(JsonOps ops, A input) { return encoder.apply(input); }
        };
    }

    private static <A> Codec<A> primitive(Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get, Function<A, JsonElement> put) {
        return of(json -> json != null && json.isJsonPrimitive() && is.test(json.getAsJsonPrimitive())
                ? DataResult.success(get.apply(json.getAsJsonPrimitive())) : DataResult.error("Not a valid value: " + json),
            value -> DataResult.success(put.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<A, DataResult<S>> to, Function<S, A> from) {
        return of(json -> parse(JsonOps.INSTANCE, json).flatMap(to), value -> encodeStart(JsonOps.INSTANCE, from.apply(value)));
    }

    default Codec<List<A>> listOf() {
        return of(json -> {
            if (json == null || !json.isJsonArray()) return DataResult.error("Not a json array: " + json);
            List<A> list = new ArrayList<>();
            String error = null;
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<A> value = parse(JsonOps.INSTANCE, element);
                value.result().ifPresent(list::add);
                // Only the last failing element's message is kept, where DataFixerUpper joins the
                // messages of all failing elements with semicolons.
                error = value.error().orElse(error);
            }
            return error == null ? DataResult.success(List.copyOf(list)) : DataResult.error(error, List.copyOf(list));
        }, list -> {
            JsonArray array = new JsonArray();
            for (A value : list) {
                DataResult<JsonElement> json = encodeStart(JsonOps.INSTANCE, value);
                if (json.result().isEmpty()) return json;
                array.add(json.result().get());
            }
            return DataResult.success(array);
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return of(json -> {
            if (json == null || !json.isJsonObject()) return DataResult.error("Not a json object: " + json);
            Map<K, V> map = new HashMap<>();
            String error = null;
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                DataResult<K> key = keyCodec.parse(JsonOps.INSTANCE, new JsonPrimitive(entry.getKey()));
                DataResult<V> value = elementCodec.parse(JsonOps.INSTANCE, entry.getValue());
                if (key.result().isPresent() && value.result().isPresent()) map.put(key.result().get(), value.result().get());
                // As in listOf, one message is kept, a key's ahead of its value's, where
                // DataFixerUpper joins them all.
                error = key.error().or(value::error).orElse(error);
            }
            return error == null ? DataResult.success(map) : DataResult.error(error, map);
        }, map -> {
            JsonObject object = new JsonObject();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                DataResult<JsonElement> key = keyCodec.encodeStart(JsonOps.INSTANCE, entry.getKey());
                DataResult<JsonElement> value = elementCodec.encodeStart(JsonOps.INSTANCE, entry.getValue());
                if (key.result().isEmpty()) return key;
                if (value.result().isEmpty()) return value;
                object.add(key.result().get().getAsString(), value.result().get());
            }
            return DataResult.success(object);
        });
    }

    /**
     * A missing field, or one that fails to decode, gives an empty value; an empty value is left out when encoding.
     */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>() {
            public Optional<A> decode(JsonObject object) {
                return object.has(name) ? parse(JsonOps.INSTANCE, object.get(name)).result() : Optional.empty();
            }

            public void encode(Optional<A> value, JsonObject object) {
                value.flatMap(v -> encodeStart(JsonOps.INSTANCE, v).result()).ifPresent(json -> object.add(name, json));
            }
        };
    }

    /**
     * As optionalFieldOf(name), with the default in place of an empty value; the default is left out when encoding.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> field = optionalFieldOf(name);
        return new MapCodec<>() {
            public A decode(JsonObject object) { return field.decode(object).orElse(defaultValue); }

            public void encode(A value, JsonObject object) {
                field.encode(Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value), object);
            }
        };
    }
}
