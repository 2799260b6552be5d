// Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) {
        return operation.apply(this);
    }

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buf) {
                return decoder.apply(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.accept(buf, value);
            }
        };
    }

    /**
     * Only the one-, four- and five-field forms exist here, while Minecraft also has the other
     * counts.
     */
    @SuppressWarnings("unchecked")
    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                  Function<T1, C> factory) {
        return fields(v -> factory.apply((T1) v[0]), codec1, getter1);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2,
            Function<C, T2> getter2, StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4, Function4<T1, T2, T3, T4, C> factory) {
        return fields(v -> factory.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3]),
                codec1, getter1, codec2, getter2, codec3, getter3, codec4, getter4);
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2,
            Function<C, T2> getter2, StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4, StreamCodec<? super B, T5> codec5,
            Function<C, T5> getter5, Function5<T1, T2, T3, T4, T5, C> factory) {
        return fields(v -> factory.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4]),
                codec1, getter1, codec2, getter2, codec3, getter3, codec4, getter4, codec5, getter5);
    }

    @SuppressWarnings("unchecked")
    private static <B, C> StreamCodec<B, C> fields(Function<Object[], C> factory, Object... codecsAndGetters) {
        return of((buf, value) -> {
            for (int i = 0; i < codecsAndGetters.length; i += 2) {
                Object field = ((Function<C, Object>) codecsAndGetters[i + 1]).apply(value);
                ((StreamCodec<B, Object>) codecsAndGetters[i]).encode(buf, field);
            }
        }, buf -> {
            Object[] values = new Object[codecsAndGetters.length / 2];
            for (int i = 0; i < values.length; i++) {
                values[i] = ((StreamCodec<B, Object>) codecsAndGetters[2 * i]).decode(buf);
            }
            return factory.apply(values);
        });
    }

    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }

    /**
     * Minecraft's composite takes the datafixers Function4 and Function5 in place of these nested
     * interfaces.
     */
    interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }
}
