/*
 * Binds one NewExclusiveBean to a recycler row. It loads the picture, then sets the title, the
 * promotion price, the struck-through market price and a sub-price line. The two-argument
 * constructor supplies item_new_exclusive as the default row layout. In convert, each nullable
 * text field falls back to an empty string, so a row still binds when the bean or any of those
 * fields is null.
 */
package unnamed;

import android.graphics.Paint;
import android.content.Context;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.bean.NewExclusiveBean;

import java.util.List;
import cn.elveno.app.R;

public final class NewExclusiveAdapter
  extends BaseRecyclerAdapter<NewExclusiveBean>
{
  /**
   * Kept so that convert can load images and resolve string resources.
   */
  public final Context context;
  
  public NewExclusiveAdapter(Context context, List<? extends NewExclusiveBean> listData)
  {
    this(context, R.layout.item_new_exclusive, listData);
  }
  
  public NewExclusiveAdapter(Context mContext, int layoutId, List<? extends NewExclusiveBean> mDatas)
  {
    super(mContext, layoutId, mDatas);
    context = mContext;
  }
  
  @Override
  public void convert(ViewHolder holder, NewExclusiveBean bean)
  {
    ImageLoader.Companion imageLoader = ImageLoader.Companion;
    String pic;
    // Both a null bean and a null pic give an empty string, so loadImage never receives a null
    // path.
    if ((bean == null) || ((pic = bean.pic) == null)) {
      pic = "";
    }
    // mask 16: the fifth argument falls back to its default value
    ImageLoader.Companion.loadImage$default(imageLoader, context, pic, (ImageView)holder.getView(R.id.iv_new_exclusive_img), true, false, 16, null);
    String title;
    if ((bean == null) || ((title = bean.title) == null)) {
      title = "";
    }
    holder.setText(R.id.tv_goods_item_title, title);
    TextView presentPriceView = (TextView)holder.getView(R.id.tv_new_exclusive_price);
    String promotionPrice;
    if ((bean == null) || ((promotionPrice = bean.promotionPrice) == null)) {
      promotionPrice = "";
    }
    // The raw promotion price is first wrapped by price_symbol_format, and only that wrapped text
    // is passed to PriceTextHelper for styling.
    String presentPrice = context.getString(R.string.price_symbol_format, promotionPrice);
    presentPriceView.setText(PriceTextHelper.INSTANCE.formatSpan(presentPrice, 14, 0, 1));
    TextView oldPriceView = (TextView)holder.getView(R.id.tv_new_exclusive_old_price);
    String markeyPrice;
    if ((bean == null) || ((markeyPrice = bean.markeyPrice) == null)) {
      markeyPrice = "";
    }
    // The market price uses the same price_symbol_format but stays a plain string, with no span
    // styling.
    oldPriceView.setText(context.getString(R.string.price_symbol_format, markeyPrice));
    // setFlags below adds the strike-through flag to this paint's existing flags.
    TextPaint paint = oldPriceView.getPaint();
    // strike through the old price
    paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    // subPrice is read as a primitive from the bean, boxed, and turned into text before it fills
    // sub_price_format.
    String subPrice = context.getString(R.string.sub_price_format, String.valueOf(bean != null ? Integer.valueOf(bean.subPrice) : null));
    holder.setText(R.id.tv_new_exclusive_sub_price, subPrice);
  }
}
