/*
 * Drives LicenseManager over a fresh temporary app folder in each test, with a real certificate
 * whose private key no test holds, so every licence text here is unsigned or wrongly signed. The
 * tests pin down that the manager loads none of these texts and keeps the error that stopped a
 * validate. They also check that it refuses activation, deletes by id and answers product
 * questions from the static catalog.
 */
package blob.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blob.catalog.ProductRegistry;
import blob.crypto.PublicKeyHolder;
import blob.hardware.HardwareException;
import blob.platform.PlatformConfig;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public final class LicenseManagerTest {
    @TempDir Path app;

    /** An RSA certificate from the JDK's own trust store: nobody here can sign for it. */
    public static Certificate certificate() throws Exception {
        // A null password reads the JDK trust store without checking its integrity, which is
        // enough to get certificates out of it.
        final KeyStore store = KeyStore.getInstance(
                new File(System.getProperty("java.home"), "lib/security/cacerts"), (char[]) null);
        // Any RSA certificate serves, since the point is only that no signature here can verify.
        for (final String alias : Collections.list(store.aliases()))
            if (store.getCertificate(alias).getPublicKey().getAlgorithm().equals("RSA"))
                return store.getCertificate(alias);
        throw new IllegalStateException("No RSA certificate in the trust store");
    }

    /**
     * The temporary folder serves as the app folder, and "app" is the type that matchesAppType
     * accepts.
     */
    private LicenseManager manager(final byte[] certificate, final String hardwareId) {
        return new LicenseManager(app.toString(), new PublicKeyHolder(certificate),
                new PlatformConfig(hardwareId), "app", Runnable::run);
    }

    private LicenseManager manager(final String hardwareId) throws Exception {
        return manager(certificate().getEncoded(), hardwareId);
    }

    private void writeLicense(final String name, final String id) throws IOException {
        // The licences folder must already exist, so callers write only after validate has created
        // it or after creating it themselves. The signature line is present but cannot verify.
        Files.writeString(app.resolve("licenses").resolve(name),
                "id=" + id + "\nfeature=es\nappType=app\nhardwareId=HW\nsignature=AAAA\n");
    }

    @Test
    void validateLoadsNoUnsignedLicence() throws Exception {
        final LicenseManager manager = manager("HW");
        // Before the first validate the status is still null.
        assertNull(manager.getStatus());
        manager.validate();
        assertEquals(1, manager.getStatus().code);
        assertTrue(Files.isDirectory(app.resolve("licenses")));
        writeLicense("a.lic", "a");
        manager.validate();
        // An unsigned file still ends with code 1, yet it lands in neither list.
        assertEquals(1, manager.getStatus().code);
        assertTrue(manager.getActiveLicenses().isEmpty());
        assertTrue(manager.getInactiveLicenses().isEmpty());
    }

    @Test
    void validateKeepsTheErrorThatStoppedIt() throws Exception {
        // Three bytes are no certificate, so validate stops with a CertificateException as its
        // status error.
        final LicenseManager badCertificate = manager(new byte[] {1, 2, 3}, "HW");
        badCertificate.validate();
        assertInstanceOf(CertificateException.class, badCertificate.getStatus().error);

        Files.createDirectories(app.resolve("licenses"));
        writeLicense("a.lic", "a");
        // With a licence file present, a blank hardware id stops validate with a
        // HardwareException.
        final LicenseManager noHardwareId = manager(" ");
        noHardwareId.validate();
        assertInstanceOf(HardwareException.class, noHardwareId.getStatus().error);
    }

    @Test
    void activateRefusesUnsignedTexts() throws Exception {
        final String text = "id=a\nfeature=es\nappType=app\nhardwareId=HW\n";
        final LicenseManager manager = manager("HW");
        assertEquals("License file invalid", assertThrows(IOException.class, () -> manager.activate(text)).getMessage());
        // File.list gives null for a missing folder, so this also expects the licences folder to
        // exist, and be empty, after the refusal.
        assertEquals(0, app.resolve("licenses").toFile().list().length);
        // An empty hardware id gets a different message than an unsigned text does.
        assertEquals("Could not get hardware id",
                assertThrows(IOException.class, () -> manager("").activate(text)).getMessage());
        assertThrows(IOException.class, () -> manager.reactivate("a", text));
        assertTrue(manager.getActiveLicenses().isEmpty());
        assertTrue(manager.getInactiveLicenses().isEmpty());
    }

    @Test
    void removeLicensesDeletesMatchingFilesOnly() throws Exception {
        Files.createDirectories(app.resolve("licenses"));
        writeLicense("a.lic", "a");
        writeLicense("b.lic", "b");
        // Deleting by id removes only a.lic, and the call is expected to return an empty list.
        assertEquals(List.of(), manager("HW").removeLicenses("a"));
        assertFalse(Files.exists(app.resolve("licenses/a.lic")));
        assertTrue(Files.exists(app.resolve("licenses/b.lic")));
    }

    @Test
    void productsNeedALicenceOnlyWhenCatalogued() throws Exception {
        final LicenseManager manager = manager("HW");
        manager.validate();
        // Type id 999 has no catalog entry and is allowed, while 8 is catalogued and has no
        // licence here, so it is refused.
        assertTrue(manager.isAllowedFor(new ProductRegistry(999)));
        assertFalse(manager.isAllowedFor(new ProductRegistry(8)));
        // Names follow the same rule: an unknown name is supported, and a catalogued one is not
        // without a licence.
        assertTrue(manager.isSupported("Unknown"));
        assertFalse(manager.isSupported("RF Integration"));
        assertTrue(manager.matchesAppType("app"));
        assertFalse(manager.matchesAppType("other"));
        // A null type gives false rather than an exception.
        assertFalse(manager.matchesAppType(null));
        assertNull(manager.findLicense("unknown"));
    }
}
