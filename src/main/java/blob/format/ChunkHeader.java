package blob.format;

/**
 * The header a chunk is read under: its length in bytes.
 */
public final class ChunkHeader {
    public final int size;

    public ChunkHeader(final int size) { this.size = size; }
}
