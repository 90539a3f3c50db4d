package blob.license;

/**
 * The outcome of a licence load: a code (1: all licences loaded) or the exception that stopped it.
 */
public final class LicenseStatus {
    public final int code;
    public final Exception error;

    public LicenseStatus(final int code) {
        this.code = code;
        this.error = null;
    }

    public LicenseStatus(final Exception error) {
        this.code = 0;
        this.error = error;
    }

    @Override
    public String toString() {
        return error == null ? "status " + code : "status error: " + error;
    }
}
