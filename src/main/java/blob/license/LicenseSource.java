package blob.license;

import blob.catalog.Product;
import blob.hardware.PlatformInfo;
import blob.model.License;
import blob.usage.UsageCounter;
import blob.usage.UsageMonitor;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.List;

/**
 * The licence surface of the app.
 */
public interface LicenseSource {
    PlatformInfo getPlatform();

    String getAppType();

    UsageCounter createCounter();

    UsageMonitor createMonitor();

    List<License> getActiveLicenses();

    List<License> getInactiveLicenses();

    boolean isAllowedFor(Product product);

    boolean isSupported(String productName);

    /** Loads the licences and publishes the outcome as the status. */
    void validate();

    /** The last status published, or null before the first validate. */
    LicenseStatus getStatus();

    License findLicense(String id);

    List<License> removeLicenses(String id);

    LicenseResult activate(String text) throws LicenseException, IOException, CertificateException;

    LicenseResult reactivate(String id, String text) throws LicenseException, IOException, CertificateException;

    boolean matchesAppType(String type);
}
