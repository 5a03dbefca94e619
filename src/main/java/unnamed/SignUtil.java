/*
 * getRandomString draws each character uniformly from 26 lowercase letters and 10 digits, so
 * length 6 gives six such characters; sign hashes the text's UTF-8 bytes through Md5Util.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Request signing for HeaderInterceptor: a random nonce suffix and an MD5 hex signature.
 */
public final class SignUtil {
    public static final SignUtil INSTANCE = new SignUtil();
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One Random serves every call made through the shared INSTANCE.
     */
    private final Random random = new Random();

    public String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public String sign(String text) {
        return Md5Util.md5(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }
}
