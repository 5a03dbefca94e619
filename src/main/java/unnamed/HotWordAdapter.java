/*
 * Feeds search hot words into a flow layout as tag views. The constructor keeps the context, and
 * the flow layout asks getView for one freshly inflated tag per word. Each tag gets the word as
 * its text and shows an icon image only when the word carries a non-empty icon.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.R;

import cn.elveno.app.bean.SearchHotWordBean;

import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.qiyukf.unicorn.widget.flowlayout.TagAdapter;

import java.util.List;

public final class HotWordAdapter extends TagAdapter<SearchHotWordBean> {
    public final Context context;

    public HotWordAdapter(Context mContext, List<? extends SearchHotWordBean> mDatas) {
        super((List<SearchHotWordBean>) mDatas);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.context = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchHotWordBean data) {
        // Inflated with attachToRoot false, so the flow layout adds the returned view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.provide_diary_tip_item, parent, false);
        TextView hotName = view.findViewById(R.id.tv_tip);
        ImageView hotTag = view.findViewById(R.id.hot_tag);
        Intrinsics.checkNotNullExpressionValue(hotName, "hotName");
        // A null data item leaves the tag with null text instead of throwing.
        hotName.setText(data != null ? data.hotword : null);
        // The icon view is made visible only for a non-null, non-empty icon string; otherwise it
        // is GONE and takes no space in the tag.
        if (data != null && data.icon != null && data.icon.length() > 0) {
            Intrinsics.checkNotNullExpressionValue(hotTag, "hotTag");
            hotTag.setVisibility(View.VISIBLE);
            // Mask 24 covers bits 8 and 16, so loadImageDefaults forces both isCircle and isCache
            // to false; the two false arguments here are overridden either way.
            ImageLoader.Default.loadImageDefaults(ImageLoader.Companion, this.context, data.icon, hotTag, false, false, 24, (Object) null);
        } else {
            Intrinsics.checkNotNullExpressionValue(hotTag, "hotTag");
            hotTag.setVisibility(View.GONE);
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }
}
