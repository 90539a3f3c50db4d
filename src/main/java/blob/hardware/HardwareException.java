package blob.hardware;

/**
 * The machine's hardware id could not be had.
 */
public final class HardwareException extends Exception {
    public HardwareException(final String message) { super(message); }
}
