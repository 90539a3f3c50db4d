package blob.usage;

import blob.hardware.PlatformInfo;

/**
 * Counts usage on the platform it was made for.
 */
public final class UsageCounter {
    private final PlatformInfo platform;

    public UsageCounter(final PlatformInfo platform) { this.platform = platform; }
}
