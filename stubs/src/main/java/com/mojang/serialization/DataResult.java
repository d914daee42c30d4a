// Stand-in for DataFixerUpper's DataResult: a value, or an error message with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public final class DataResult<R> {
    private final Optional<R> result;
    private final Optional<R> partial;
    private final String message;

    private DataResult(Optional<R> result, Optional<R> partial, String message) {
        this.result = result;
        this.partial = partial;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(Optional.of(result), Optional.empty(), null); }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(Optional.empty(), Optional.empty(), message);
    }

    public static <R> DataResult<R> error(String message, R partialResult) {
        return new DataResult<>(Optional.empty(), Optional.of(partialResult), message);
    }

    public Optional<R> result() { return result; }
    public Optional<String> error() { return Optional.ofNullable(message); }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (message == null) return result;
        onError.accept(message);
        return partial;
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
        // DataFixerUpper applies the function to an error's partial value and keeps the result;
        // this stub drops the partial.
        return message == null ? function.apply(result.get()) : error(message);
    }
}
