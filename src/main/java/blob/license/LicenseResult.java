package blob.license;

import blob.model.License;
import java.io.File;

/**
 * What activate hands back: the licence, whether it is active, and the file it was saved to.
 */
public final class LicenseResult {
    public final License license;
    public final boolean active;
    public final File file;

    public LicenseResult(final License license, final boolean active, final File file) {
        this.license = license;
        this.active = active;
        this.file = file;
    }
}
