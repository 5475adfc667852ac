/*
 * Reads primitive values and byte runs from a ByteBuffer while decoding a PushResponse, and turns
 * any exception from the read into a logged and reported failure instead of a thrown one. Each
 * read method calls the matching ByteBuffer getter. If that getter throws, the method passes the
 * throwable, response and buffer to reportError, sets errorCode 10000 on the response when one is
 * given, and returns a fallback value. Because -1 and 0 are also values the buffer can really
 * hold, the response's error code is what tells a failure from data.
 */
package cn.jpush.android.device;

import cn.jpush.android.api.ErrorReporter;
import cn.jpush.proto.common.packet.PushResponse;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class ByteBufferReader {

    /**
     * The log tag and message pieces used by reportError, by index: 5 is the tag, 0 and 4 start
     * the two log lines, 2 separates the response text from the buffer text, and 1 and 3 stand in
     * for a null buffer or a null response.
     */
    private static final String[] strings;

    static {
        // strings are stored XOR-masked with a five-step key
        char[] meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 78 : i % 5 == 1 ? 8 : i % 5 == 2 ? 28 : i % 5 == 3 ? 86 : 43));
        }
        String k1 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 78 : i % 5 == 1 ? 8 : i % 5 == 2 ? 28 : i % 5 == 3 ? 86 : 43));
        }
        String k2 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 78 : i % 5 == 1 ? 8 : i % 5 == 2 ? 28 : i % 5 == 3 ? 86 : 43));
        }
        String k3 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 78 : i % 5 == 1 ? 8 : i % 5 == 2 ? 28 : i % 5 == 3 ? 86 : 43));
        }
        String k4 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 78 : i % 5 == 1 ? 8 : i % 5 == 2 ? 28 : i % 5 == 3 ? 86 : 43));
        }
        String k5 = new String(meta).intern();

        meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 78 : i % 5 == 1 ? 8 : i % 5 == 2 ? 28 : i % 5 == 3 ? 86 : 43));
        }
        String k6 = new String(meta).intern();

        strings = new String[]{k1, k2, k3, k4, k5, k6};
    }

    /**
     * Reads two bytes at the buffer's position and advances it by two. With fewer than two bytes
     * left, or with a null buffer (NullPointerException lands in the generic catch), it returns -1
     * and sets errorCode 10000 on the response.
     */
    public static short readShort(ByteBuffer byteBuffer, PushResponse response) {
        Throwable death = null;

        try {
            // The return inside try means the failure path below runs only when the getter throws.
            return byteBuffer.getShort();
        } catch (BufferUnderflowException e) {
            // fillInStackTrace returns the same exception with its trace re-recorded from this
            // catch. All three branches store it the same way, so the split by type changes
            // nothing.
            death = e.fillInStackTrace();
        } catch (BufferOverflowException e) {
            death = e.fillInStackTrace();
        } catch (Exception e) {
            death = e.fillInStackTrace();
        }

        // The report runs before errorCode is changed, so the logged response text shows the state
        // at the moment of failure.
        reportError(death, response, byteBuffer);

        if (response != null) {
            response.errorCode = 10000;
        }

        return -1;
    }

    /**
     * Builds detail text from the response and buffer only when a response is supplied; with a
     * null response the detail is empty. It writes two error lines under tag strings[5] and hands
     * the throwable and detail to the ErrorReporter singleton. death must be non-null, and every
     * caller sets it in each catch branch before calling.
     */
    private static void reportError(Throwable death, PushResponse response, ByteBuffer byteBuffer) {
        ErrorReporter reporter = ErrorReporter.getInstance();

        StringBuilder sb = new StringBuilder();
        if (response != null) {
            String response2 = response == null ? strings[3] : response.toString();
            sb.append(response2);

            // ByteBuffer.toString describes position, limit and capacity rather than the contents,
            // which is enough to see how far reading got.
            String byteBuffer2 = byteBuffer == null ? strings[1] : byteBuffer.toString();
            sb.append(strings[2] + byteBuffer2);
        }

        Logger.error(strings[5], strings[0] + sb.toString());

        Logger.error(strings[5], strings[4] + death.getStackTrace().toString());

        reporter.report(death, sb.toString());
    }

    /**
     * Same pattern as readShort for a four-byte int: the position advances by four on success, and
     * the method returns -1 on failure.
     */
    public static int readInt(ByteBuffer byteBuffer, PushResponse response) {
        Throwable throwable = null;

        try {
            return byteBuffer.getInt();
        } catch (BufferUnderflowException e) {
            throwable = e.fillInStackTrace();
        } catch (BufferOverflowException e) {
            throwable = e.fillInStackTrace();
        } catch (Exception e) {
            throwable = e.fillInStackTrace();
        }

        reportError(throwable, response, byteBuffer);

        if (response != null) {
            response.errorCode = 10000;
        }

        return -1;
    }

    /**
     * Fills all of dst and, on success, returns the same buffer, since ByteBuffer.get(byte[])
     * returns this. If dst.length exceeds remaining(), no bytes are moved and the underflow path
     * returns null. For example, a 10-byte dst with 6 bytes left leaves the position unchanged.
     */
    public static ByteBuffer readBytes(ByteBuffer byteBuffer, byte[] dst, PushResponse response) {
        Throwable death = null;

        try {
            return byteBuffer.get(dst);
        } catch (BufferUnderflowException e) {
            death = e.fillInStackTrace();
        } catch (BufferOverflowException e) {
            death = e.fillInStackTrace();
        } catch (Exception e) {
            death = e.fillInStackTrace();
        }

        reportError(death, response, byteBuffer);

        if (response != null) {
            response.errorCode = 10000;
        }

        return null;
    }

    /**
     * Returns a boxed Byte so that null can mark a failure apart from every real byte value, which
     * would not be possible with a primitive return.
     */
    public static Byte readByte(ByteBuffer byteBuffer, PushResponse response) {
        Throwable death = null;

        try {
            return byteBuffer.get();
        } catch (BufferUnderflowException e) {
            death = e.fillInStackTrace();
        } catch (BufferOverflowException e) {
            death = e.fillInStackTrace();
        } catch (Exception e) {
            death = e.fillInStackTrace();
        }

        reportError(death, response, byteBuffer);

        if (response != null) {
            response.errorCode = 10000;
        }

        return null;
    }

    /**
     * Unlike readShort and readInt, it falls back to 0 rather than -1 on failure.
     */
    public static long readLong(ByteBuffer byteBuffer, PushResponse response) {
        Throwable death = null;

        try {
            return byteBuffer.getLong();
        } catch (BufferUnderflowException e) {
            death = e.fillInStackTrace();
        } catch (BufferOverflowException e) {
            death = e.fillInStackTrace();
        } catch (Exception e) {
            death = e.fillInStackTrace();
        }

        reportError(death, response, byteBuffer);

        if (response != null) {
            response.errorCode = 10000;
        }

        return 0;
    }


}
