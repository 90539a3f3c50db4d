package blob.platform;

import blob.hardware.HardwareException;
import blob.hardware.PlatformInfo;

/**
 * The platform as the app configures it: the hardware id that the app gives.
 */
public final class PlatformConfig implements PlatformInfo {
    private final String hardwareId;

    public PlatformConfig(final String hardwareId) { this.hardwareId = hardwareId; }

    @Override
    public String getHardwareId() throws HardwareException {
        if (hardwareId == null || hardwareId.isBlank()) throw new HardwareException("No hardware id");
        return hardwareId;
    }
}
