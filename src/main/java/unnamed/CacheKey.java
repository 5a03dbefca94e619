/*
 * Contract for keys that feed their identity into a MessageDigest and define equals and hashCode.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messagedigest);

    @Override
    boolean equals(Object object);

    @Override
    int hashCode();
}
