/*
 * Whole-file text helpers over java.nio Files, reading and writing UTF-8.
 */
package blob.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads and writes whole text files as UTF-8.
 */
public final class FileReader {
    public static String read(final File file) throws IOException {
        return Files.readString(file.toPath());
    }

    public static void write(final File file, final String text) throws IOException {
        // Creates the file or replaces its whole content.
        Files.writeString(file.toPath(), text);
    }
}
