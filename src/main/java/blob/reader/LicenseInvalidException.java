package blob.reader;

/**
 * A licence text that does not parse or is not signed with the maker's key.
 */
public final class LicenseInvalidException extends Exception {
    public LicenseInvalidException(final String message) { super(message); }
}
