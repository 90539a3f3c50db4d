/*
 * Turns licence text into a License or TrialLicense with java.util.Properties, so key=value lines,
 * comments and escapes follow that format.
 */
package blob.parse;

import blob.model.License;
import blob.model.TrialLicense;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Parses a licence text of key=value lines, without checking its signature.
 */
public final class LicenseParser {
    public static License parse(final String text) throws IOException {
        final Properties p = new Properties();
        p.load(new StringReader(text));
        final String id = p.getProperty("id");
        final String feature = p.getProperty("feature");
        // Only id and feature are required, while appType, hardwareId and signature stay null when
        // absent.
        if (id == null || feature == null) throw new IOException("License without id or feature");
        final long expiry;
        try {
            // A missing expiry becomes 0, the never-expires value, and a value such as 12x becomes
            // an IOException.
            expiry = Long.parseLong(p.getProperty("expiry", "0").trim());
        } catch (NumberFormatException e) {
            throw new IOException("License expiry is no number", e);
        }
        final String appType = p.getProperty("appType");
        final String hardwareId = p.getProperty("hardwareId");
        final String signature = p.getProperty("signature");
        // Only trial=true, in any case, gives a TrialLicense; a missing or other value gives a
        // plain License.
        return Boolean.parseBoolean(p.getProperty("trial"))
                ? new TrialLicense(id, feature, appType, expiry, hardwareId, signature)
                : new License(id, feature, appType, expiry, hardwareId, signature);
    }
}
