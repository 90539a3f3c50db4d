package blob.chunk;

import blob.buffer.ByteWriter;
import blob.format.ChunkHeader;

/**
 * A chunk of a binary file, written to and read from a byte buffer.
 */
public abstract class ChunkBase {
    public abstract void writeTo(ByteWriter buffer);

    public abstract void readFrom(ChunkHeader header, ByteWriter buffer);

    public abstract int getTypeCode();
}
