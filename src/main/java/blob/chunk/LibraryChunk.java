package blob.chunk;

import blob.buffer.ByteWriter;
import blob.format.ChunkHeader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Chunk holding library item records of a fixed record size.
 */
public final class LibraryChunk extends ChunkBase {
    protected final int recordSize;
    public final List<Item> items = new ArrayList<>();

    public LibraryChunk(int recordSize) { this.recordSize = recordSize; }

    @Override public final void writeTo(final ByteWriter buffer) {
        buffer.pad(4);
        for (final Item item : items) {
            // Each record is written as recordSize bytes: a flag byte, 7 when enabled, then major,
            // minor, 17 label bytes and zeros up to recordSize. readFrom reads the flag back as enabled.
            buffer.writeByte((byte) (item.enabled ? 7 : 0));
            buffer.writeByte(item.major);
            buffer.writeByte(item.minor);
            buffer.writeBytes(item.label.getBytes(), 17);
            buffer.pad(recordSize - 20);
        }
    }

    @Override public final void readFrom(final ChunkHeader header, ByteWriter buffer) {
        buffer.skip(4);
        final int start = buffer.position();
        int counter = 0;
        while (buffer.position() + recordSize <= header.size) {
            final byte flag = buffer.readByte();
            final byte major = buffer.readByte();
            final byte minor = buffer.readByte();
            // The 16 label bytes plus the null byte skipped next make up the 17 bytes that writeTo
            // writes.
            String label = buffer.readString(16, StandardCharsets.US_ASCII);
            buffer.skip(1); // remove terminating null byte
            items.add(new Item(flag != 0, major, minor, label));
            // Each record is located from start, so any bytes beyond the 20 read are skipped. With
            // recordSize 24, the third record begins at start + 48.
            buffer.setPosition(start + (++counter) * recordSize);
        }
    }

    @Override public final int getTypeCode() { return 0x5A4; }

    @Override
    public final String toString() {
        return "Lib items: " + items.size();
    }

    public static final class Item {
        public boolean enabled;
        public byte major, minor;
        public String label;

        public Item(boolean enabled, byte major, byte minor, String label) {
            this.enabled = enabled;
            this.major = major;
            this.minor = minor;
            this.label = label;
        }
    }
}
