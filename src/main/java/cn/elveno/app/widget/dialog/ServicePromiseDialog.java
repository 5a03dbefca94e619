package cn.elveno.app.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elveno.app.R;

import unnamed.BaseDialog;

/**
 * Bottom sheet on goods detail listing the service guarantees, a title and a line of text each.
 */
public class ServicePromiseDialog extends BaseDialog {
    private static final String[][] PROMISES = {
            {"正品保障", "平台所售商品均为正品"},
            {"售后无忧", "签收后可在订单中申请售后"},
            {"满额包邮", "以订单确认页的运费为准"}
    };

    public ServicePromiseDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        for (String[] promise : PROMISES) {
            addLine(content, promise[0], 15, "#333333");
            addLine(content, promise[1], 13, "#999999");
        }
        setContentView(content);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    private void addLine(LinearLayout content, String text, int sizeSp, String color) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextSize(sizeSp);
        line.setTextColor(Color.parseColor(color));
        line.setPadding(0, 8, 0, 8);
        content.addView(line);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
