/*
 * Keeps an ordered list of resource encoders, each tied to a type, and returns the first whose
 * type accepts a given resource class. Order decides the result: the first assignable entry wins
 * even when a later one is more specific.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public synchronized <Z> ResourceEncoder<Z> getEncoder(final Class<Z> resourceClass) {
        final int size = entries.size();
        for (int i = 0; i < size; i++) {
            final EncoderEntry<?> entry = entries.get(i);
            // With entries [Object encoder, Bitmap encoder], a lookup for Bitmap returns the
            // Object encoder.
            if (entry.type.isAssignableFrom(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        // Null means no entry's type is a supertype of the requested class.
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(
                final Class<T> type,
                final ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
