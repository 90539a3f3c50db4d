package blob.model;

/**
 * A parsed licence: what it unlocks, for which app type and machine, and until when.
 */
public class License {
    public final String id;
    public final String feature;
    public final String appType;
    /** Epoch milliseconds; 0 means the licence never expires. */
    public final long expiry;
    public final String hardwareId;
    /** Base64 signature over the licence text without its signature line. */
    public final String signature;

    public License(final String id, final String feature, final String appType, final long expiry,
                   final String hardwareId, final String signature) {
        this.id = id;
        this.feature = feature;
        this.appType = appType;
        this.expiry = expiry;
        this.hardwareId = hardwareId;
        this.signature = signature;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + id + " (" + feature + ")";
    }
}
