package blob.hardware;

/**
 * The machine a licence is checked on.
 */
public interface PlatformInfo {
    String getHardwareId() throws HardwareException;
}
