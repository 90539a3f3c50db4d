package blob.reader;

import blob.license.LicenseException;
import blob.model.License;

/**
 * A signed licence whose expiry has passed.
 */
public final class LicenseExpiredException extends LicenseException {
    public LicenseExpiredException(final License license) { super(license); }
}
