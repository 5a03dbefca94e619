package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.CouponBean;
import cn.elveno.app.bean.GoodsDetailActiveBean;
import cn.elveno.app.bean.ManReduceActiveBean;

/**
 * Bottom sheet of the goods-detail promotions: the coupons, then the topic discount rules.
 */
public final class ActiveDialog extends BaseDialog {
    private final GoodsDetailActiveBean data;

    public ActiveDialog(Activity activity, GoodsDetailActiveBean data) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        addLine(content, "优惠", 16);
        if (data.couponList != null) {
            for (CouponBean coupon : data.couponList) {
                addLine(content, getContext().getString(R.string.rmb, String.valueOf(coupon.yhPrice)) + "  " + coupon.title + "  "
                        + getContext().getString(R.string.coupon_min_limit, String.valueOf(coupon.minPrice)), 14);
            }
        }
        if (data.topicDiscountsList != null) {
            for (ManReduceActiveBean rule : data.topicDiscountsList) {
                String rules = rules(rule);
                if (rules.length() > 0) addLine(content, rules, 14);
            }
        }
        setContentView(content);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * 满X减Y or 满X件打Y折, one pair per tier.
     */
    private static String rules(ManReduceActiveBean rule) {
        StringBuilder sb = new StringBuilder();
        if (rule.appDiscountsFullPrice != null && !rule.appDiscountsFullPrice.isEmpty() && rule.appDiscountsUsePrice != null && !rule.appDiscountsUsePrice.isEmpty()) {
            String[] keys = rule.appDiscountsFullPrice.split(",");
            String[] values = rule.appDiscountsUsePrice.split(",");
            for (int i = 0; i < keys.length && i < values.length; i++) {
                sb.append("满").append(keys[i]).append("减").append(values[i]).append(" ");
            }
        } else if (rule.appDiscountsFullNum != null && !rule.appDiscountsFullNum.isEmpty() && rule.appDiscountsFullRebate != null && !rule.appDiscountsFullRebate.isEmpty()) {
            String[] keys = rule.appDiscountsFullNum.split(",");
            String[] values = rule.appDiscountsFullRebate.split(",");
            for (int i = 0; i < keys.length && i < values.length; i++) {
                sb.append("满").append(keys[i]).append("件打").append(values[i]).append("折 ");
            }
        }
        return sb.toString().trim();
    }

    private void addLine(LinearLayout content, String text, int sizeSp) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextSize(sizeSp);
        line.setTextColor(Color.parseColor("#333333"));
        line.setPadding(0, 10, 0, 10);
        content.addView(line);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
