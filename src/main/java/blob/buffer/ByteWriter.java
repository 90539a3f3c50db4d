package blob.buffer;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Objects;

/**
 * A growable byte buffer with one position, for writing and for reading.
 */
public final class ByteWriter {
    private byte[] data;
    private int size;
    private int position;

    public ByteWriter() { this(new byte[0]); }

    /** Starts at position 0 over a copy of the given bytes. */
    public ByteWriter(final byte[] bytes) {
        data = bytes.clone();
        size = bytes.length;
    }

    /** Writes n zero bytes. */
    public void pad(final int n) { writeBytes(new byte[0], n); }

    public void writeByte(final byte b) {
        if (position >= data.length) data = Arrays.copyOf(data, Math.max(position + 1, data.length * 2));
        data[position++] = b;
        size = Math.max(size, position);
    }

    /** Writes exactly length bytes: the given ones, cut or filled with zeros. */
    public void writeBytes(final byte[] bytes, final int length) {
        for (int i = 0; i < length; i++) writeByte(i < bytes.length ? bytes[i] : 0);
    }

    public byte readByte() { return data[Objects.checkIndex(position++, size)]; }

    /** Reads length bytes and keeps the text before the first zero byte. */
    public String readString(final int length, final Charset charset) {
        final byte[] bytes = new byte[length];
        int end = -1;
        for (int i = 0; i < length; i++) {
            bytes[i] = readByte();
            if (bytes[i] == 0 && end < 0) end = i;
        }
        return new String(bytes, 0, end < 0 ? length : end, charset);
    }

    public void skip(final int n) { position += n; }

    public int position() { return position; }

    public void setPosition(final int position) { this.position = position; }

    /** The bytes written so far. */
    public byte[] toByteArray() { return Arrays.copyOf(data, size); }
}
