package app.listeners;

/** Runnable of {@link DelayedCallOwner} that triggers the owner's target. */
public class DelayedCallTask implements Runnable {

    public final DelayedCallOwner owner;

    public DelayedCallTask(DelayedCallOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Always calls trigger with 1000 and true; the task keeps no other state.
        owner.target.trigger(1000, true);
    }
}
