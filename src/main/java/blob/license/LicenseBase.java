package blob.license;

import blob.concurrent.ThreadPolicy;

/**
 * Keeps the licence status and publishes its changes through the thread policy.
 */
public abstract class LicenseBase implements LicenseSource {
    private final ThreadPolicy threadPolicy;
    private volatile LicenseStatus status;

    protected LicenseBase(final ThreadPolicy threadPolicy) { this.threadPolicy = threadPolicy; }

    protected void setStatus(final LicenseStatus status) { threadPolicy.execute(() -> this.status = status); }

    @Override
    public LicenseStatus getStatus() { return status; }
}
