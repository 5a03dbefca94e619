/*
 * Lists goods promotions in a bottom sheet: onCreate writes a heading, one line per coupon with
 * amount, title and minimum spend, then one line per topic discount rule whose text rules builds
 * from comma-separated tier lists. Null lists are skipped, and a rule that yields no text gets no
 * line.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.elveno.app.R;
import cn.elveno.app.bean.CouponBean;
import cn.elveno.app.bean.GoodsDetailActiveBean;
import cn.elveno.app.bean.ManReduceActiveBean;

/**
 * Bottom sheet of the goods-detail promotions: the coupons, then the topic discount rules.
 */
public final class ActiveDialog extends BaseDialog {
    /**
     * Must not be null; onCreate reads its lists without checking the bean itself.
     */
    private final GoodsDetailActiveBean data;

    public ActiveDialog(Activity activity, GoodsDetailActiveBean data) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = sheetColumn();
        addLine(content, "优惠", 16, "#333333", 10);
        if (data.couponList != null) {
            for (CouponBean coupon : data.couponList) {
                // Coupon amounts go through the rmb and coupon_min_limit templates, so how numbers
                // read is set in the resources.
                addLine(content, getContext().getString(R.string.rmb, String.valueOf(coupon.yhPrice)) + "  " + coupon.title + "  "
                        + getContext().getString(R.string.coupon_min_limit, String.valueOf(coupon.minPrice)), 14, "#333333", 10);
            }
        }
        if (data.topicDiscountsList != null) {
            for (ManReduceActiveBean rule : data.topicDiscountsList) {
                String rules = rules(rule);
                if (rules.length() > 0) addLine(content, rules, 14, "#333333", 10);
            }
        }
        setSheetContent(content);
    }

    /**
     * 满X减Y or 满X件打Y折, one pair per tier.
     */
    private static String rules(ManReduceActiveBean rule) {
        StringBuilder sb = new StringBuilder();
        // Price tiers take precedence when both price lists are filled; the piece-count tiers are
        // used only otherwise.
        if (rule.appDiscountsFullPrice != null && !rule.appDiscountsFullPrice.isEmpty() && rule.appDiscountsUsePrice != null && !rule.appDiscountsUsePrice.isEmpty()) {
            String[] keys = rule.appDiscountsFullPrice.split(",");
            String[] values = rule.appDiscountsUsePrice.split(",");
            // Tiers pair by index and stop at the shorter list: "100,200" with "10,30" gives
            // 满100减10 满200减30.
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
        // trim drops the trailing space; an empty result tells onCreate to skip the rule.
        return sb.toString().trim();
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
