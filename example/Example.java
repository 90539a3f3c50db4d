/*
 * Runs the library end to end from the command line. It builds a licence manager from an app
 * folder, a certificate file and a hardware id, then validates and prints the status and both
 * licence lists. Given a fourth argument, it also activates that licence file. It then writes a
 * two-item LibraryChunk into a ByteWriter, reads the bytes back into a new chunk and prints what
 * came back, and ends with a TempoMath value.
 */
import blob.buffer.ByteWriter;
import blob.chunk.LibraryChunk;
import blob.crypto.PublicKeyHolder;
import blob.format.ChunkHeader;
import blob.license.LicenseManager;
import blob.license.LicenseResult;
import blob.platform.PlatformConfig;
import blob.tempo.TempoMath;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The library's example: java -cp target/classes example/Example.java APP_FOLDER CERTIFICATE HARDWARE_ID [LICENCE.lic]
 */
public final class Example {
    public static void main(final String[] args) throws Exception {
        final LicenseManager manager = new LicenseManager(args[0],
                new PublicKeyHolder(Files.readAllBytes(Path.of(args[1]))),
                new PlatformConfig(args[2]), "example", Runnable::run);
        manager.validate();
        System.out.println("Licence " + manager.getStatus());
        System.out.println("Active: " + manager.getActiveLicenses());
        System.out.println("Inactive: " + manager.getInactiveLicenses());
        // The licence file is optional, and only a fourth argument leads to activation.
        if (args.length > 3) {
            try {
                final LicenseResult result = manager.activate(Files.readString(Path.of(args[3])));
                System.out.println("Activated " + result.license + (result.active ? "" : " (inactive)")
                        + " into " + result.file);
            } catch (Exception e) {
                // A refused activation is only printed, so the chunk and tempo steps still run.
                System.out.println("Activation refused: " + e.getMessage());
            }
        }
        System.out.println("RF Integration supported: " + manager.isSupported("RF Integration"));

        final LibraryChunk chunk = new LibraryChunk(20);
        chunk.items.add(new LibraryChunk.Item(true, (byte) 1, (byte) 2, "Strings"));
        chunk.items.add(new LibraryChunk.Item(true, (byte) 3, (byte) 0, "Drums"));
        final ByteWriter out = new ByteWriter();
        chunk.writeTo(out);
        final byte[] bytes = out.toByteArray();
        // The reading chunk is built with the same record size as the writing one, as the
        // round-trip test also does.
        final LibraryChunk read = new LibraryChunk(20);
        // The header gives the whole byte count as the chunk's length, and the ByteWriter copy
        // starts reading at position 0.
        read.readFrom(new ChunkHeader(bytes.length), new ByteWriter(bytes));
        System.out.println(read);
        for (final LibraryChunk.Item item : read.items)
            System.out.println("  " + item.label + " " + item.major + "." + item.minor);

        System.out.println("Note length at 120 bpm, 1/4: " + TempoMath.noteLength(120, 4) + " ms");
    }
}
