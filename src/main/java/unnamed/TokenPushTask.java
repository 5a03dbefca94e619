/*
 * Extracts a push token from content and stores it: the first non-empty part that starts with
 * "token:" supplies the value. An empty result is only logged. A non-empty one is logged, saved
 * with the callback through PushTokenManager and then synced. Empty content does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class TokenPushTask implements Runnable {
    public final String content;
    public final Context context;
    public final PushPlatform callback;

    public TokenPushTask(String content, Context context, PushPlatform callback) {
        this.content = content;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.content)) {
            // Entries are separated by "~"; the token entry looks like "token:<value>"
            String[] parts = this.content.split("~");
            int index = 0;
            int length = parts.length;
            String token;
            while (true) {
                if (index >= length) {
                    token = "";
                    break;
                }

                String part = parts[index];
                if (!TextUtils.isEmpty(part) && part.startsWith("token:")) {
                    // Cuts at the prefix's colon, so later colons stay: "a~token:x:y" yields
                    // "x:y", while "token:" alone yields empty.
                    token = part.substring(part.indexOf(":") + 1);
                    break;
                }

                ++index;
            }

            if (TextUtils.isEmpty(token)) {
                EventLogger.log("ASSEMBLE_PUSH : receive incorrect token");
            } else {
                EventLogger.log("ASSEMBLE_PUSH : receive correct token");
                PushTokenManager.saveToken(this.context, this.callback, token);
                PushTokenManager.syncToken(this.context);
            }
        }
    }
}
