/*
 * Binds each LimitSecondChildBean to a flash-sale row showing the picture, the title, a formatted
 * promotion price and a struck-through market price. The saleState field is set once through the
 * second constructor and is shared by every row, so one adapter shows one sale phase. State 0
 * shows the progress bar and picks an in-stock or sold-out look from the bean's stock. Any other
 * value hides the progress bar and shows the waiting label. The first constructor leaves saleState
 * at 0.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.LimitSecondChildBean;
import cn.elveno.app.widget.ColorFullProgress;

import java.util.List;

/**
 * 秒杀adapter
 */

public final class LimitSecondAdapter2 extends BaseRecyclerAdapter<LimitSecondChildBean> {
    public final Context context;
    /**
     * Read on every convert call; 0 selects the started branch, and every other value takes the
     * default branch.
     */
    public int saleState;// 当前商品秒杀状态
    public LimitSecondAdapter2(Context mContext, int mLayoutId, List<? extends LimitSecondChildBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
        context = mContext;
    }
    public LimitSecondAdapter2(Context context, List<? extends LimitSecondChildBean> listData, int saleState) {
        this(context, R.layout.recycler_limit_second_icon, listData);
        this.saleState = saleState;
    }

    @Override
    public void convert(ViewHolder holder, LimitSecondChildBean data) {
        // When the bean or its pic is null, the loader gets an empty string.
        ImageLoader.Companion.loadImage(context, data != null && data.pic != null ? data.pic : "", (ImageView) holder.getView(R.id.mIvGoodsIcon), true);
        holder.setText(R.id.mTvGoodsTitle, data != null && data.title != null ? data.title : "");

        TextView mTvGoodsPrice = holder.getView(R.id.mTvGoodsPrice);
        mTvGoodsPrice.setText( PriceTextHelper.INSTANCE.formatSpan(context.getString(R.string.rmb, String.valueOf(data != null ? data.promotionPrice : null)), 14, 0, 1));

        TextView mTvGoodsOldPrice = holder.getView(R.id.mTvGoodsOldPrice);
        mTvGoodsOldPrice.setText(context.getString(R.string.rmb, String.valueOf(data != null ? data.markeyPrice : null)));
        TextPaint paint = mTvGoodsOldPrice.getPaint();
        // The strike-through flag is OR-ed into the existing paint flags, so other flags survive,
        // and a recycled holder keeps the flag set.
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView mTvAction;
        mTvAction = holder.getView(R.id.mTvAction);
        ColorFullProgress mPbGoodsRate = holder.getView(R.id.mPbGoodsRate);

        switch (saleState){
            case 0://已开抢
                holder.setVisible(R.id.mPbGoodsRate, true);
                mPbGoodsRate.setProgress(data != null ? data.saleRate : 0);

                // The action is disabled first and enabled again only when stock is above 0, so a
                // recycled view can't keep the enabled state of an earlier row. A null bean counts
                // as stock 0 and takes the sold-out branch.
                mTvAction.setEnabled(false);
                boolean isGet = (data != null ? data.stock : 0) > 0;
                if(isGet){
                    mTvAction.setEnabled(true);
                    holder.setVisible(R.id.mTvIconLayout, false);
                    holder.setText(R.id.mTvGoodsNum, context.getString(R.string.already_get,String.valueOf(data != null ? data.sales : null)));
                    mTvAction.setText(context.getString(R.string.get_seckill));
                    mTvAction.setBackgroundColor(ContextCompat.getColor(this.context, R.color.bg_c326cfa));
                    mTvGoodsPrice.setTextColor(ContextCompat.getColor(this.context, R.color.c_326cfa));
                }else{
                    // Sold-out rows grey the progress bar, its text, the action background and the
                    // price.
                    mPbGoodsRate.setProgressColor(ContextCompat.getColor(this.context, R.color.gray_999999), null);
                    mPbGoodsRate.setProgressTxtColor(ContextCompat.getColor(this.context, R.color.c_999999));

                    holder.setVisible(R.id.mTvIconLayout, true);
                    holder.setText(R.id.mTvGoodsNum, context.getString(R.string.get_over));
                    mTvAction.setText(context.getString(R.string.not_get));
                    mTvAction.setBackgroundColor(ContextCompat.getColor(this.context, R.color.c_999999));
                    mTvGoodsPrice.setTextColor(ContextCompat.getColor(this.context, R.color.c_999999));
                }

                break;
            case 1://即将开抢
            // State 1 and any unknown state share this branch: the progress bar is hidden and the
            // action shows the waiting text on a red background.
            default:
                holder.setVisible(R.id.mPbGoodsRate, false);
                mTvAction.setText(R.string.wating_action);
                mTvAction.setBackgroundColor(ContextCompat.getColor(this.context, R.color.c_ff314d));
                break;
        }
    }

}
