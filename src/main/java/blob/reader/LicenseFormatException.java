package blob.reader;

import blob.license.LicenseException;
import blob.model.License;

/**
 * A signed licence issued for another machine.
 */
public final class LicenseFormatException extends LicenseException {
    public LicenseFormatException(final License license) { super(license); }
}
