/*
 * Moves bytes from an InputStream to an OutputStream in chunks and builds whole-stream and
 * exact-length reads on that loop; readAllBytes runs copy into a ByteArrayOutputStream, while
 * readFully calls read itself because one read may return fewer bytes than asked.
 */
package app.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private static int bufferSize = 4096;

    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        copyWithBufferSize(inputStream, outputStream, bufferSize);
    }

    public static void copyWithBufferSize(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        while (true) {
            int read = inputStream.read(buffer, 0, bufferSize);
            // Only -1 ends the copy; neither stream is flushed or closed, so the caller owns both.
            if (read < 0) {
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(inputStream, bytes);
        return bytes.toByteArray();
    }

    // Reads until length bytes arrived or the stream ended; returns the number of bytes read.
    public static int readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        int i = 0;
        while (i < length) {
            int read = inputStream.read(buffer, offset + i, length - i);
            if (read < 0) {
                break;
            }
            // Example: length 10 with a read of 6 and then -1 returns 6.
            i += read;
        }
        return i;
    }
}
