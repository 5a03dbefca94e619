/*
 * Hex-encodes a message digest of a stream read in 1 MiB chunks, and closes the stream whether or
 * not digesting succeeds. Both digest overloads return null when the algorithm name is unknown or
 * reading fails; md5 passes the name MD5.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {
    /**
     * Masks the byte to 0–255 and left-pads 0–15 with a zero: 10 gives 0a, -1 gives ff, and -56
     * gives c8.
     */
    public static String byteToHex(byte b) {
        String hexString = Integer.toHexString(b & 255);
        if (b < 0 || b > 15) {
            return hexString;
        }
        return "0" + hexString;
    }

    public static String digest(FileInputStream fileInputStream, String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance(str);
            // A buffer of 1,048,576 bytes is allocated on each call.
            byte[] bArr = new byte[1048576];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read == -1) {
                    // At end of stream the digest is finished; MD5 yields 16 bytes, which gives 32
                    // hex characters.
                    return toHex(instance.digest());
                }
                instance.update(bArr, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed here even on success, so callers cannot reuse it afterwards.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public static String md5(FileInputStream fileInputStream) {
        return digest(fileInputStream, "MD5");
    }

    public static String toHex(byte[] bArr) {
        // Two lowercase hex characters per byte, kept in byte order.
        StringBuilder sb = new StringBuilder();
        for (byte b : bArr) {
            sb.append(byteToHex(b));
        }
        return sb.toString();
    }

    public static String digest(InputStream inputStream, String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance(str);
            byte[] bArr = new byte[1048576];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    return toHex(instance.digest());
                }
                instance.update(bArr, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public static String md5(InputStream inputStream) {
        return digest(inputStream, "MD5");
    }
}
