/*
 * Turns bitmaps and byte streams into Base64 text. The bitmap variants compress into an in-memory
 * buffer and then encode it. The stream variant first drains the stream through getBytes.
 */
package ru.bravilor.presentation.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static String convert(Bitmap image) throws IOException {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss as low as it goes. Base64.DEFAULT breaks the output into
        // lines, unlike the NO_WRAP variants below.
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
        String base64Image = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        byteArrayOS.close();
        return base64Image;
    }

    public static String convertToPNG(Bitmap image) throws IOException {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here.
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
        String base64Image = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        byteArrayOS.close();
        return base64Image;
    }

    public static byte[] getBytes(InputStream is) throws IOException {

        ByteArrayOutputStream byteBuff = new ByteArrayOutputStream();

        int buffSize = 1024;
        byte[] buff = new byte[buffSize];

        int len = 0;
        // Reads in 1024-byte chunks until read returns -1. The stream is not closed here, so the
        // caller still owns it and must close it.
        while ((len = is.read(buff)) != -1) {
            byteBuff.write(buff, 0, len);
        }

        byte[] allBytes = byteBuff.toByteArray();
        byteBuff.close();
        return allBytes;
    }

    public static String convert(InputStream inputStream) throws IOException {
        byte[] inputBytes = getBytes(inputStream);
        return Base64.encodeToString(inputBytes, Base64.NO_WRAP);
    }

    public static String convert(byte[] inputBytes) {
        return Base64.encodeToString(inputBytes, Base64.NO_WRAP);
    }
}
