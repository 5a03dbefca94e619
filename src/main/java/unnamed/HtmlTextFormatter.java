package unnamed;

import android.content.Context;
import android.text.Html;

/**
 * Turns the backend's HTML text into styled text with links.
 */
public final class HtmlTextFormatter {

    public static CharSequence format(Context context, String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
