/*
 * Groups ResourceDecoder entries under string keys and answers which resource classes can be
 * decoded from a given data class. entriesFor creates a key's bucket on first use and records the
 * key once, in first-seen order. findResourceClasses walks the keys in that order and collects
 * matching resource classes without duplicates. entriesFor returns the live bucket, so entries a
 * caller adds to it are seen by later lookups.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class ConverterRegistry {

    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<ConverterEntry<?, ?>>> entriesByKey = new HashMap<>();

    public final synchronized List<ConverterEntry<?, ?>> entriesFor(
            final String key) {
        // The key list fixes the order in which findResourceClasses visits buckets; the contains
        // check keeps each key once.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(key, entries);
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> findResourceClasses(
            Class<T> dataClass, Class<R> resourceClass) {
        final List<Class<R>> result = new ArrayList<>();
        for (final String key : keys) {
            final List<ConverterEntry<?, ?>> entries = entriesByKey.get(key);
            // Keys reach the list through entriesFor together with a bucket, but the list is
            // public, so a key without a bucket is skipped.
            if (entries == null) {
                continue;
            }
            for (final ConverterEntry<?, ?> entry : entries) {
                if (entry.handles(dataClass, resourceClass)) {
                    // Deduplicates by class: two entries that both decode InputStream to Bitmap
                    // add Bitmap to the result once.
                    if (!result.contains((Class<R>) entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }

    /**
     * An internal entry in the converter registry, stored alongside the converter's key.
     */
    public static class ConverterEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> converter;

        public ConverterEntry(
                Class<T> dataClass,
                Class<R> resourceClass,
                ResourceDecoder<T, R> converter) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.converter = converter;
        }

        public boolean handles(
                Class<?> dataClass,
                Class<?> resourceClass) {
            // Matches in opposite directions: an entry for (InputStream, Bitmap) handles
            // (FileInputStream, Object), but not (Object, Bitmap), because Object is not an
            // InputStream.
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
