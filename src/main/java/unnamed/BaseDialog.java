package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the app's dialogs; each subclass builds its own content in onCreate.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** A white column padded 15dp, for the lines of a bottom sheet. */
    protected LinearLayout sheetColumn() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        return content;
    }

    protected static void addLine(LinearLayout content, String text, int sizeSp, String color, int padding) {
        TextView line = new TextView(content.getContext());
        line.setText(text);
        line.setTextSize(sizeSp);
        line.setTextColor(Color.parseColor(color));
        line.setPadding(0, padding, 0, padding);
        content.addView(line);
    }

    /** Shows the content full width at the bottom of the screen; a touch outside closes it. */
    protected void setSheetContent(View content) {
        setContentView(content);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}
