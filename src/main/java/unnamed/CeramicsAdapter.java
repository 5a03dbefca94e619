/*
 * Binds each MainCeramicsBean row to an image view by handing the bean's pic to ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import cn.elveno.app.R;
import cn.elveno.app.bean.MainCeramicsBean;

import java.util.List;

public final class CeramicsAdapter extends BaseRecyclerAdapter<MainCeramicsBean> {
   /**
    * Kept so that convert has a Context for loading images.
    */
   public final Context context;

    public CeramicsAdapter(Context context, int layoutId, List<? extends MainCeramicsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;}


   /**
    * Uses the fixed porcelain item layout, so callers supply only the context and the data.
    */
   public CeramicsAdapter(Context context, List<? extends MainCeramicsBean> listData) {
      this(context, R.layout.t_home_item_porcelain, listData);
   }

   @Override
   public void convert(ViewHolder holder, MainCeramicsBean bean) {
      ImageLoader.Companion loader = ImageLoader.Companion;
      Context context = this.context;
      String pic;
      // A null bean or a null pic becomes an empty string, so the loader never receives null.
      if (bean == null || (pic = bean.pic) == null) {
         pic = "";
      }

      ImageLoader.Companion.loadImage$default(loader, context, pic, (ImageView)holder.getView(R.id.item_img), false, false, 24, (Object)null);
   }
}
