package blob.usage;

import blob.hardware.PlatformInfo;

/**
 * Monitors usage on the platform it was made for.
 */
public final class UsageMonitor {
    private final PlatformInfo platform;

    public UsageMonitor(final PlatformInfo platform) { this.platform = platform; }
}
