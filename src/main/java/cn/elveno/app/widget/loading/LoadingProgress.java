/*
 * Builds the modal loading box in code: a centred, translucent black panel holding a spinner and a
 * white message that starts as the loading string. show(String) swaps in another message before
 * showing.
 */
package cn.elveno.app.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elveno.app.R;

/**
 * Modal loading box: a spinner over a short message. Back closes it; a touch outside does not.
 */
public class LoadingProgress extends Dialog {
    private final TextView messageView;

    public LoadingProgress(Context context) {
        super(context, R.style.Loading_Dialog);
        // 20dp padding converted to pixels; at density 2.0 this gives 40px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(0xB3000000);
        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setText(R.string.loading);
        box.addView(messageView);
        setContentView(box);
        // Only outside touches are blocked; Back still cancels because cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
    }

    public void show(String msg) {
        messageView.setText(msg);
        show();
    }
}
