package blob.license;

import blob.model.License;

/**
 * A licence that parsed but may not be used; it carries that licence.
 */
public class LicenseException extends Exception {
    public final License license;

    public LicenseException(final License license) {
        super("License " + license.id + " is not valid");
        this.license = license;
    }
}
