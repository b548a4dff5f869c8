/*
 * Converts param strings to and from the host's wire form. WallpaperApi encodes each outgoing
 * request string, and ResponseCallback decodes each response body. Decoding relies only on where
 * the random characters sit, never on their values.
 */
package com.obralix.wallpaper.data.network;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class WallpaperParamCodec {

    // Gzips and Base64-encodes the input, inserts 5 random characters after the
    // first 10, wraps it in 5 random characters on each side and URL-encodes it
    public static String encodeParams(String param) {
        String input = param.trim();

        byte[] compressedData = gzipCompress(input);
        // Base64.DEFAULT breaks lines every 76 characters. Gzip output yields at least 28 Base64
        // characters, so offset 10 falls in the first line, and stripping newlines afterwards
        // keeps the decode offsets valid.
        String encodedData = Base64.encodeToString(compressedData, Base64.DEFAULT);
        String replacedData = encodedData.substring(0, 10)
                + randomAlphanumeric(5)
                + encodedData.substring(10);
        replacedData = randomAlphanumeric(5) + replacedData + randomAlphanumeric(5);
        replacedData = replacedData.replace("\n", "");
        // URL-encoding turns +, / and = into %2B, %2F and %3D, which the encoded QueryMap then
        // sends unchanged.
        return urlEncode(replacedData);
    }

    // Reverses encodeParams: strips the random padding, then Base64-decodes,
    // gunzips and URL-decodes
    public static String decodeParams(String encoded) {
        if (encoded != null && !encoded.isEmpty()) {
            try {
                // Input needs at least 25 characters: 5 come off each end, then characters 10 to
                // 14 of the rest are dropped. Shorter input or malformed Base64 throws, and the
                // method returns null.
                String decode = encoded.substring(0, encoded.length() - 5);
                decode = decode.substring(5);
                decode = decode.substring(0, 10) + decode.substring(15);
                return urlDecode(decompressToString(Base64.decode(decode, Base64.DEFAULT)));
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static byte[] gzipCompress(String content) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(
                    content.length());
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            // Closing the gzip stream writes the final block and trailer, so toByteArray must come
            // after it.
            gzip.write(content.getBytes("UTF-8"));
            gzip.close();
            byte[] compressed = bos.toByteArray();
            bos.close();
            return compressed;
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String decompressToString(byte[] compressed) {
        String outStr = "";
        if (compressed == null || compressed.length == 0) {
            return outStr;
        }

        try {
            if (isGzip(compressed)) {
                GZIPInputStream gunzip = new GZIPInputStream(new ByteArrayInputStream(
                        compressed));
                BufferedReader bf = new BufferedReader(new InputStreamReader(gunzip,
                        "UTF-8"));
                StringBuffer sb = new StringBuffer();
                String line;
                // readLine strips line breaks, so a multi-line payload is joined into one line. A
                // read error leaves outStr empty, since it is assigned only after the loop.
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
                outStr = sb.toString();

            } else {
                // Bytes without the gzip header are read as text in the platform default charset.
                outStr = new String(compressed);
            }
        } catch (Exception ignored) {
        }

        return outStr;
    }

    private static boolean isGzip(byte[] data) {
        byte bToCheck1 = data[0];
        byte bToCheck2 = data[1];
        // GZIP_MAGIC is 0x8b1f stored low byte first, so data must start 0x1f, 0x8b. Arrays
        // shorter than 2 bytes throw here, which decompressToString turns into an empty string.
        if (bToCheck1 == (byte) (GZIPInputStream.GZIP_MAGIC)
                && bToCheck2 == (byte) (GZIPInputStream.GZIP_MAGIC >> 8)) {
            return true;
        } else {
            return false;
        }
    }

    private static String randomAlphanumeric(int count) {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        SecureRandom rnd = new SecureRandom();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < count; i++)
            sb.append(chars.charAt(rnd.nextInt(chars.length())));

        return sb.toString();
    }

    public static String urlEncode(String value) {
        try {
            return value != null ? URLEncoder.encode(value, "utf-8") : value;
        } catch (Exception e) {
            return value;
        }
    }

    public static String urlDecode(String source) {
        try {
            // A malformed % sequence makes URLDecoder throw, and the input is then returned
            // unchanged.
            return source != null ? URLDecoder.decode(source, "utf-8") : source;
        } catch (Exception e) {
            return source;
        }
    }
}
