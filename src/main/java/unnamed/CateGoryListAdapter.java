/*
 * Binds each brand of a category into a row: first the picture and title, then a strip of cells
 * for at most its first three goods. Clicks on the row or on a goods cell go to the single
 * listener set through setOnItemClickListener, with kind 0 for the brand and 1 for a goods cell.
 * When no listener is set, clicks do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elveno.app.R;
import cn.elveno.app.bean.BrandCateChildBean;
import cn.elveno.app.bean.MainGoodsBean;

import java.util.List;

/**
 * Brands of one category: picture and name, then up to three of the brand's goods.
 */
public final class CateGoryListAdapter extends BaseRecyclerAdapter<BrandCateChildBean> {

    public final Context context;
    public OnItemClickListener listener;

    public CateGoryListAdapter(Context context, List<? extends BrandCateChildBean> listData) {
        super(context, R.layout.item_brand_cate, listData);
        this.context = context;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final BrandCateChildBean data) {
        // A null bean returns without binding, so the recycled row keeps whatever it showed last.
        if (data == null) {
            return;
        }
        // A missing picture or title falls back to an empty string rather than null.
        ImageLoader.loadImage(context, data.bigPic != null ? data.bigPic : "", (ImageView) holder.getView(R.id.iv_brand_pic));
        holder.setText(R.id.tv_brand_title, data.title != null ? data.title : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives the
                // click.
                if (listener != null) {
                    listener.onDetailClick(0, data.id, 0, data.title != null ? data.title : "");
                }
            }
        });
        LinearLayout goodsRow = holder.getView(R.id.ll_brand_goods);
        // Holders are recycled, so the previous bean's cells must be removed first; otherwise
        // goods would pile up across binds.
        goodsRow.removeAllViews();
        List<MainGoodsBean> goods = data.goods;
        // Example: five goods give 3 cells, two goods give 2, and a null list gives 0.
        int count = goods == null ? 0 : Math.min(3, goods.size());
        for (int i = 0; i < count; i++) {
            final MainGoodsBean item = goods.get(i);
            View cell = LayoutInflater.from(context).inflate(R.layout.item_brand_cate_goods, goodsRow, false);
            ImageLoader.loadImage(context, item.pic != null ? item.pic : "", (ImageView) cell.findViewById(R.id.iv_goods_icon));
            ((TextView) cell.findViewById(R.id.tv_goods_price)).setText(context.getString(R.string.goods_price_symbol, String.valueOf(item.price)));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetailClick(1, data.id, item.id, data.title != null ? data.title : "");
                    }
                }
            });
            goodsRow.addView(cell);
        }
    }

    public interface OnItemClickListener {
        /**
         * kind 0 = the brand (id = brand id), 1 = one of its goods (typeId = goods id).
         */
        void onDetailClick(int kind, int id, int typeId, String title);
    }
}
