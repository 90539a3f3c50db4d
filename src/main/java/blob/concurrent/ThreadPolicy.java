package blob.concurrent;

/**
 * Where status changes run: pass Runnable::run to run them at once, or a UI thread's executor.
 */
@FunctionalInterface
public interface ThreadPolicy {
    void execute(Runnable task);
}
