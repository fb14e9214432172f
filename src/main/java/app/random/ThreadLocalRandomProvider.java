package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends m9.a_2 {
    @Override
    public Random b() {
        // Each call returns the current thread's generator, which must not be handed to another
        // thread.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        y2.a_2.i(random, "ThreadLocalRandom.current()");
        return random;
    }
}
