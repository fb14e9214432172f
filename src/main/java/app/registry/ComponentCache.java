package app.registry;

import b6.o0_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import z2.k_2;
import z2.v_2;

public class ComponentCache {
    /**
     * Static and built once, so every ComponentCache instance shares this one loader, whose types
     * are all Object.
     */
    public static final v_2<?, ?, ?> EMPTY_LOADER =
            new v_2(Object.class, Object.class, Object.class,
                    Collections.singletonList(new k_2<>(Object.class,
                            Object.class, Object.class, Collections.emptyList(),
                           new o0_2(), null)), null);
    public final s.a_2<t3.k_2,v_2<?,?,?>> cache = new s.a_2<>();
    public final AtomicReference<t3.k_2> keyRef = new AtomicReference<>();
}
