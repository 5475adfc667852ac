/*
 * Fills a fixed-size packet buffer in place at the offsets the caller gives.
 */
package cn.jpush.protocol.core.writer;

import java.nio.charset.Charset;

/** Writes fields of a fixed-layout packet. */
public final class PacketWriter {

    /** The string's UTF-8 bytes at off, as many as fit in the buffer. */
    public static void writeString(byte[] buffer, String value, int off) {
        byte[] bytes = value.getBytes(Charset.forName("UTF-8"));
        // Bytes past the buffer end are dropped, so a long string is cut short, possibly in the
        // middle of a multi-byte character.
        System.arraycopy(bytes, 0, buffer, off, Math.min(bytes.length, buffer.length - off));
    }

    /** Big-endian. */
    public static void writeInt(byte[] buffer, int value, int off) {
        // Most significant byte first, e.g. 0x01020304 gives 01 02 03 04 at off to off+3; off+3
        // must lie inside the buffer.
        buffer[off] = (byte) (value >>> 24);
        buffer[off + 1] = (byte) (value >>> 16);
        buffer[off + 2] = (byte) (value >>> 8);
        buffer[off + 3] = (byte) value;
    }
}
