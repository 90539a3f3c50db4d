package blob.text;

/**
 * Stand-in for the app's string decoder: it returns the text it is given unchanged, so the hidden
 * names stay as written and are matched as written.
 */
public final class StringDecoder {
    public static String decode(final String text, final int shift) {
        return text;
    }
}
