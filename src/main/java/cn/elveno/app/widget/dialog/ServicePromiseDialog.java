/*
 * Shows a bottom sheet of fixed service guarantees: onCreate writes each PROMISES pair as a larger
 * dark title line followed by a smaller grey description, then hands the column to
 * setSheetContent.
 */
package cn.elveno.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.elveno.app.R;

import unnamed.BaseDialog;

/**
 * Bottom sheet on goods detail listing the service guarantees, a title and a line of text each.
 */
public class ServicePromiseDialog extends BaseDialog {
    /**
     * Each entry needs exactly two strings, title first and description second; onCreate reads
     * indexes 0 and 1.
     */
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
        LinearLayout content = sheetColumn();
        for (String[] promise : PROMISES) {
            addLine(content, promise[0], 15, "#333333", 8);
            addLine(content, promise[1], 13, "#999999", 8);
        }
        setSheetContent(content);
    }

    public void showDialog() {
        // Skips show when the sheet is already visible, so repeated taps don't reopen it.
        if (!isShowing()) {
            show();
        }
    }
}
