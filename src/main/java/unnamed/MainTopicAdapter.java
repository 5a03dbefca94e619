/*
 * Binds a topic card in a recycler list: loads its picture and title, shows the days left until
 * its end date with the number styled, and fills an offer area with one inflated row per discount
 * tier. activeType 0 builds spend-threshold rows from paired full-price and use-price lists.
 * activeType 1 builds item-count rebate rows from paired count and rebate lists. Any other type,
 * or a null item, hides the area.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.MainTopicBean;

import java.util.List;

public final class MainTopicAdapter extends BaseRecyclerAdapter<MainTopicBean> {

    public final Context mContext;

    /**
     * layoutId goes to the base adapter; the two-argument constructor supplies the default topic
     * item layout.
     */
    public MainTopicAdapter(Context mContext, int layoutId, List<? extends MainTopicBean> mDatas) {
        super(mContext, layoutId, mDatas);
        this.mContext = mContext;
    }

    public MainTopicAdapter(Context context, List<? extends MainTopicBean> listData) {
        this(context, R.layout.item_main_topic, listData);
    }

    @Override
    public void bind(ViewHolder holder, MainTopicBean item) {
        // mask 8: the fourth parameter takes its default value
        ImageLoader.Companion.loadImage$default(ImageLoader.Companion, mContext, item == null || item.pic == null ? "" : item.pic, (ImageView) holder.getView(R.id.mIvPic), false, true, 8, null);
        // A null item or null field falls back to an empty string.
        holder.setText(R.id.mTvTitle, item == null || item.title == null ? "" : item.title);
        // An empty end date parses to now, giving 0 days. daysUntil truncates, so 1.9 days left
        // becomes 1.
        int remainingDays = TimeUtils.INSTANCE.daysUntil(TimeUtils.INSTANCE.parseDate(item == null || item.eDate == null ? "" : item.eDate));
        // Anything at or below one day, including past dates, shows the less-than-a-day text.
        CharSequence text = remainingDays <= 1 ? mContext.getString(R.string.not_enough_1_day_1) : mContext.getString(R.string.topic_days_left, String.valueOf(remainingDays));
        SpannableString spannableString = new SpannableString(text);
        // For the short text the span covers the first character; otherwise it covers as many
        // characters as the number has digits, so 12 days styles characters 0 to 2.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, remainingDays <= 1 ? 1 : String.valueOf(remainingDays).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_topic_days)), 0, remainingDays <= 1 ? 1 : String.valueOf(remainingDays).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) holder.getView(R.id.mTvBottomTime)).setText(spannableString);
        // Rows are rebuilt on every bind because this container is reused across recycled items.
        LinearLayout activeArea = (LinearLayout) holder.getView(R.id.mLlActive);

        if (item != null && item.activeType == 0) {
            List<String> appDiscountsFullPrice = item.appDiscountsFullPrice;
            List<String> appDiscountsUsePrice = item.appDiscountsUsePrice;
            // Both lists must be non-empty. INVISIBLE, unlike GONE, keeps the area's space in the
            // layout.
            if (appDiscountsFullPrice == null || appDiscountsFullPrice.isEmpty() || appDiscountsUsePrice == null || appDiscountsUsePrice.isEmpty()) {
                activeArea.setVisibility(View.INVISIBLE);
                return;
            }
            activeArea.setVisibility(View.VISIBLE);
            // Clears rows from a previously bound item, which would otherwise accumulate in the
            // recycled view.
            activeArea.removeAllViews();
            // The lists are read pairwise by index, so the use-price list needs at least as many
            // entries as the full-price list.
            int size = appDiscountsFullPrice.size();
            for (int i = 0; i < size; i++) {
                View itemActive1 = View.inflate(mContext, R.layout.item_main_topic_active1, null);
                SpannableString sFullPrice = new SpannableString("满" + appDiscountsFullPrice.get(i));
                // Shrinks only the leading threshold character to 10sp; the amount keeps the
                // layout's text size.
                sFullPrice.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView mTvMinPrice = itemActive1.findViewById(R.id.mTvMinPrice);
                mTvMinPrice.setText(sFullPrice);
                SpannableString sUsePrice = new SpannableString("减 " + appDiscountsUsePrice.get(i));
                // Enlarges only the leading character to 14sp.
                sUsePrice.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView mTvPrice = itemActive1.findViewById(R.id.mTvPrice);
                mTvPrice.setText(sUsePrice);
                activeArea.addView(itemActive1);
            }
        } else if (item != null && 1 == item.activeType) {
            List<String> appDiscountsFullNum = item.appDiscountsFullNum;
            List<String> appDiscountsFullRebate = item.appDiscountsFullRebate;
            if (appDiscountsFullRebate == null || appDiscountsFullRebate.isEmpty() || appDiscountsFullNum == null || appDiscountsFullNum.isEmpty()) {
                activeArea.setVisibility(View.INVISIBLE);
                return;
            }
            activeArea.setVisibility(View.VISIBLE);
            activeArea.removeAllViews();
            // The count list drives the loop, so the rebate list needs at least as many entries.
            int size = appDiscountsFullNum.size();
            for (int i = 0; i < size; i++) {
                View itemActive2 = View.inflate(mContext, R.layout.item_main_topic_active2, null);
                SpannableString sFullNum = new SpannableString("满 " + appDiscountsFullNum.get(i) + "件");
                sFullNum.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView mTvMinDisc = itemActive2.findViewById(R.id.mTvMinDisc);
                mTvMinDisc.setText(sFullNum);
                SpannableString sRebate = new SpannableString(appDiscountsFullRebate.get(i) + " 折");
                TextView mTvDisc = itemActive2.findViewById(R.id.mTvDisc);
                // Styles only the trailing character: for "8 折" the range is 2 to 3.
                sRebate.setSpan(new AbsoluteSizeSpan(14, true), sRebate.length() - 1, sRebate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvDisc.setText(sRebate);
                activeArea.addView(itemActive2);
            }
        } else {
            activeArea.setVisibility(View.INVISIBLE);
        }
    }
}
