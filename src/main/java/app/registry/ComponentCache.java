/*
 * Holds shared state for looking up Glide load paths: a sentinel LoadPath built only from Object
 * classes, a map from multi-class keys to load paths, and an atomic slot for one key. The class
 * has no methods, so every use of this state happens in callers.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ComponentCache {
    /**
     * The sentinel's single DecodePath has an empty decoder list and a UnitTranscoder.
     */
    public static final LoadPath<?, ?, ?> EMPTY_LOADER =
            new LoadPath(Object.class, Object.class, Object.class,
                    Collections.singletonList(new DecodePath<>(Object.class,
                            Object.class, Object.class, Collections.emptyList(),
                           new UnitTranscoder(), null)), null);
    public final ArrayMap<MultiClassKey,LoadPath<?,?,?>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
}
