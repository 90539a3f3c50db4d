/*
 * Checks that LibraryChunk records survive a write and a read through ByteWriter, for record sizes
 * 20 and 24.
 */
package blob.chunk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import blob.buffer.ByteWriter;
import blob.format.ChunkHeader;
import org.junit.jupiter.api.Test;

final class LibraryChunkTest {
    /**
     * Reads back with the written chunk's own record size and with a header that spans every byte
     * written.
     */
    private static LibraryChunk roundTrip(final LibraryChunk chunk) {
        final ByteWriter out = new ByteWriter();
        chunk.writeTo(out);
        final byte[] bytes = out.toByteArray();
        final LibraryChunk read = new LibraryChunk(chunk.recordSize);
        read.readFrom(new ChunkHeader(bytes.length), new ByteWriter(bytes));
        return read;
    }

    @Test
    void everyRecordComesBack() {
        final LibraryChunk chunk = new LibraryChunk(20);
        chunk.items.add(new LibraryChunk.Item(true, (byte) 1, (byte) 2, "Strings"));
        chunk.items.add(new LibraryChunk.Item(true, (byte) 3, (byte) 4, "Drums"));
        // A 16-character label, checked to come back whole in a 20-byte record.
        chunk.items.add(new LibraryChunk.Item(true, (byte) 5, (byte) 6, "Sixteen chars ok"));
        final LibraryChunk read = roundTrip(chunk);
        // toString reports the count of items read, so a lost or extra record fails here.
        assertEquals("Lib items: 3", read.toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(chunk.items.get(i).label, read.items.get(i).label);
            assertEquals(chunk.items.get(i).major, read.items.get(i).major);
            assertEquals(chunk.items.get(i).minor, read.items.get(i).minor);
        }
    }

    @Test
    void widerRecordsKeepLabelsAndEnabledState() {
        final LibraryChunk chunk = new LibraryChunk(24);
        // The first item is disabled, so the check below proves that a false enabled flag is kept,
        // not just a true one.
        chunk.items.add(new LibraryChunk.Item(false, (byte) 1, (byte) 2, "Strings"));
        chunk.items.add(new LibraryChunk.Item(true, (byte) 3, (byte) 4, "Drums"));
        final LibraryChunk read = roundTrip(chunk);
        assertEquals("Lib items: 2", read.toString());
        for (int i = 0; i < 2; i++) {
            assertEquals(chunk.items.get(i).label, read.items.get(i).label);
            assertEquals(chunk.items.get(i).enabled, read.items.get(i).enabled);
        }
    }
}
