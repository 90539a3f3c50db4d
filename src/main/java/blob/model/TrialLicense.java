package blob.model;

/**
 * A trial licence; it must match the app type to be active.
 */
public final class TrialLicense extends License {
    public TrialLicense(final String id, final String feature, final String appType, final long expiry,
                        final String hardwareId, final String signature) {
        super(id, feature, appType, expiry, hardwareId, signature);
    }
}
