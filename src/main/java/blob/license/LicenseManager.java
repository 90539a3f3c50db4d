/*
 * Keeps two in-memory lists of licenses, active and inactive, filled from ".lic" files in a
 * "licenses" folder under the app folder and consulted by the product checks. validate reloads
 * both lists through loadLicenses and records a status, so product checks see the files on disk
 * once it has run, plus whatever activate adds later. activate reads a license text, files it into
 * one list and writes it to disk; reactivate takes matching active entries out before calling
 * activate and puts them back if it throws. removeLicenses deletes matching files and drops
 * matching entries from both lists. A license counts for a product when its feature matches a
 * ProductCatalog entry and it has not expired.
 */
package blob.license;

import blob.io.FileExtensionFilter;
import blob.io.FileReader;
import blob.text.StringDecoder;
import blob.concurrent.ThreadPolicy;
import blob.platform.PlatformConfig;
import blob.crypto.PublicKeyHolder;
import blob.product.ProductEntry;
import blob.usage.UsageCounter;
import blob.usage.UsageMonitor;
import blob.reader.LicenseExpiredException;
import blob.reader.LicenseFormatException;
import blob.reader.LicenseInvalidException;
import blob.reader.LicenseReader;
import blob.hardware.HardwareException;
import blob.hardware.PlatformInfo;
import blob.model.License;
import blob.model.TrialLicense;
import blob.parse.LicenseParser;
import blob.catalog.Product;
import java.io.File;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Looks for, activates, and manages application licenses.
 *   - scan directory for licenses
 *   - based on .lic files
 *   - maintain a list of current and expired licenses
 */
public final class LicenseManager extends LicenseBase implements LicenseSource {
    /**
     * Holds licenses whose reading threw a format or expiry exception, taken from the exception's
     * license field.
     */
    private final List<License> inactiveLicenses = new ArrayList<>();
    /**
     * Public and mutable, so outside changes directly affect what hasMatchingLicense accepts.
     */
    public final List<License> activeLicenses = new ArrayList<>();
    public final PlatformInfo platform;
    private final String appType;
    private final File licenseDir;
    private final KeyProvider keySource;

    public LicenseManager(String appFolder, PublicKeyHolder keySource, PlatformConfig hwIdProvider,
                          String appType, ThreadPolicy threadPolicy) {
        super(threadPolicy);
        // Only the path is computed here; the folder is created later by listLicenseFiles or
        // activate.
        licenseDir = new File(appFolder, "licenses");
        this.keySource = keySource;
        this.platform = hwIdProvider;
        this.appType = appType;
    }

    @Override public PlatformInfo getPlatform() {
        return platform;
    }

    @Override public String getAppType() {
        return appType;
    }

    @Override
    public UsageCounter createCounter() {
        // Each call builds a new counter bound to the same platform info.
        return new UsageCounter(platform);
    }

    @Override
    public UsageMonitor createMonitor() {
        return new UsageMonitor(platform);
    }

    @Override
    public List<License> getActiveLicenses() {
        // Returns the live list rather than a copy, so callers see and can cause later changes.
        return activeLicenses;
    }

    @Override
    public List<License> getInactiveLicenses() {
        return inactiveLicenses;
    }

    @Override
    public boolean isAllowedFor(Product product) {
        // Looks up catalog entries by type id; with type id 8 two entries come back, and a license
        // matching either one is enough.
        return hasMatchingLicense(ProductCatalog.findProducts(product.getTypeId()));
    }

    @Override
    public boolean isSupported(String productName) {
        return hasMatchingLicense(ProductCatalog.findProductsByName(productName));
    }

    private boolean hasMatchingLicense(List<ProductEntry> entries) {
        // An empty entry list means the product has no catalog entry, so it is allowed without any
        // license.
        if (entries.isEmpty()) return true;

        // Only active licenses are checked; inactive ones never grant a product.
        for (final License license : activeLicenses) {
            for (final ProductEntry entry : entries) {
                if (entry.matchesFeature(license.feature) && isNotExpired(license))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void validate() {
        // The lists are cleared partway through loadLicenses, so an exception raised after that
        // point leaves them partly filled while the status holds the exception.
        try {
            loadLicenses();
            setStatus(new LicenseStatus(1));
        } catch (CertificateException | HardwareException e) {
            setStatus(new LicenseStatus(e));
        }
    }

    @Override
    public License findLicense(String id) {
        // Inactive licenses are searched first, so if both lists hold the same id the inactive one
        // is returned; null when neither has it.
        for (final License license : inactiveLicenses)
            if (license.id.equals(id))
                return license;
        for (final License license : activeLicenses)
            if (license.id.equals(id))
                return license;
        return null;
    }

    private void loadLicenses() throws HardwareException, CertificateException {
        final PublicKey publicKey = keySource.getPublicKey();
        final LicenseReader reader = new LicenseReader(publicKey, platform);
        final File[] files = listLicenseFiles();

		// Checked before clearing, so an inaccessible folder keeps the previously loaded lists.
		if (files == null)
			throw new CertificateException("Could not access licenses directory");

        activeLicenses.clear();
        inactiveLicenses.clear();

        for (final File file : files) {
            try {
                final License license = reader.read(FileReader.read(file));
                // Non-trial licenses become active whatever their app type; a trial whose app type
                // does not match is dropped from both lists.
                final boolean valid = !(license instanceof TrialLicense)
                        || matchesAppType(license.appType);
                if (valid)
                    activeLicenses.add(license);
            } catch (LicenseInvalidException | IOException e) {
                // Invalid or unreadable files are printed and skipped, landing in neither list.
                e.printStackTrace();
            } catch (LicenseFormatException | LicenseExpiredException e) {
                inactiveLicenses.add(e.license);
            }
        }
    }

    @Override
    public List<License> removeLicenses(String id) {
        final List<License> removed = new ArrayList<>();
        final File[] files = listLicenseFiles();

		if (files == null)
			return removed;

        for (final File file : files) {
            try {
                // Parses without the signature reader, so any file whose id matches is deleted
                // whatever its validity.
                final License license = LicenseParser.parse(FileReader.read(file));
                if (license.id.equals(id))
                    file.delete();
            } catch (IOException e) {
                continue;
            }
        }

        // The result holds only in-memory entries, active ones first; if the folder is unavailable
        // nothing is removed and the list is empty.
        removed.addAll(removeMatching(id, activeLicenses));
        removed.addAll(removeMatching(id, inactiveLicenses));
        return removed;
    }

    private static List<License> removeMatching(String id, List<License> licenses) {
        final List<License> removed = new ArrayList<>();
        final Iterator<License> iter = licenses.iterator();
        // Removing through the iterator drops every duplicate id in one pass without a
        // ConcurrentModificationException.
        while (iter.hasNext()) {
            final License license = iter.next();
            if (license.id.equals(id)) {
                removed.add(license);
                iter.remove();
            }
        }
        return removed;
    }

    private File[] listLicenseFiles() {
		// Returns null when the folder is missing and cannot be made; loadLicenses then throws,
		// while removeLicenses returns empty.
		if (!licenseDir.exists() && !licenseDir.mkdir())
			return null;
        return licenseDir.listFiles(new FileExtensionFilter(".lic"));
    }

    @Override
    public LicenseResult activate(String text) throws LicenseException, IOException, CertificateException {
        if (!licenseDir.exists() && !licenseDir.mkdir())
			throw new IOException("Could not create license dir: " + licenseDir.getAbsolutePath());

        final PublicKey publicKey = keySource.getPublicKey();
        boolean active = true;
        License license;
        try {
            // Invalid text or a hardware failure aborts with IOException; a format or expiry
            // failure keeps the license but marks it inactive.
            license = new LicenseReader(publicKey, platform).read(text);
        } catch (LicenseInvalidException e) {
            throw new IOException("License file invalid");
        } catch (HardwareException e) {
            throw new IOException("Could not get hardware id");
        } catch (LicenseFormatException | LicenseExpiredException e) {
            license = e.license;
            active = false;
        }
        // Unlike loadLicenses, the app type is checked for every license here, not only trials.
        if (!matchesAppType(license.appType))
			throw new IOException("License file not for this app type");
        // An expired license throws here even when the reader returned it as inactive.
        if (!isNotExpired(license))
			throw new LicenseException(license);

        boolean alreadyActive = false;
        for (final License l : activeLicenses)
            if (l.feature.equals(license.feature)) {
                alreadyActive = true;
                break;
            }

        // The duplicate-feature check only blocks a new active license; an inactive one with the
        // same feature is still stored and written.
        if (active && alreadyActive)
			throw new IOException("Feature " + license.feature + " already activated");

        if (active) {
            // remove from inactive licenses, if it's in there
            for (final License l : inactiveLicenses)
                if (l.id.equals(license.id)) {
                    // Only the first inactive entry with that id is removed.
                    inactiveLicenses.remove(l);
                    break;
                }
            activeLicenses.add(license);
        } else
            inactiveLicenses.add(license);

        // The name comes from the feature, so feature "x" writes license_x.lic and replaces any
        // earlier file for that feature.
        final File file = new File(licenseDir, "license_" + license.feature + ".lic");
        FileReader.write(file, text);
        return new LicenseResult(license, active, file);
    }

    @Override
    public LicenseResult reactivate(final String id, String text) throws LicenseException, IOException, CertificateException {
        // Clearing matching active entries first keeps activate's already-activated check from
        // rejecting a replacement license for the same feature.
        final Iterator<License> iter = activeLicenses.iterator();
        final List<License> removed = new ArrayList<>();
        while (iter.hasNext()) {
            final License l = iter.next();
            if (l.id.equals(id)) {
                iter.remove();
                removed.add(l);
            }
        }
        try {
            return activate(text);
        } catch (IOException | CertificateException | LicenseException e) {
            // On failure the removed licenses return at the end of the list; inactive entries were
            // never touched.
            activeLicenses.addAll(removed);
            throw e;
        }
    }

    @Override
    public boolean matchesAppType(String type) {
        // Accepts the configured app type or one fixed decoded alternative; a null type matches
        // neither.
        return appType.equals(type) || StringDecoder.decode("gcrcha-mnuncih",
                -20).equals(type);
    }

    private static boolean isNotExpired(License l) {
        // Expiry 0 means no expiry; otherwise it is compared with the current time in
        // milliseconds, and an expiry equal to now still counts.
        return l.expiry == 0 || l.expiry >= System.currentTimeMillis();
    }
}
