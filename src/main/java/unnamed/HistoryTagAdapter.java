/*
 * Feeds history strings to a flow layout, inflating one item view per tag and showing its text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.elveno.app.R;

import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;
import com.qiyukf.unicorn.widget.flowlayout.TagAdapter;

import java.util.List;

public final class HistoryTagAdapter extends TagAdapter<String> {
    public final Context context;

    public HistoryTagAdapter(Context mContext, List<String> list) {
        super(list);
        // Both parameters must be non-null; checkNotNullParameter throws otherwise.
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(list, "mDatas");
        this.context = mContext;
    }

    @Override // com.qiyukf.unicorn.widget.flowlayout.TagAdapter
    public View getView(FlowLayout flowLayout, int i, String str) {
        LayoutInflater from = LayoutInflater.from(this.context);
        // attachToRoot is false: the parent supplies layout params only, and the view is returned
        // unattached.
        View inflate = from.inflate(R.layout.view_search_history, flowLayout, false);
        TextView textView = (TextView) inflate.findViewById(R.id.history_name);
        Intrinsics.checkNotNullExpressionValue(textView, "historyName");
        // A null tag is shown as empty text instead of failing.
        String text = "";
        if (str != null) {
            text = str;
        }
        textView.setText(text);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return inflate;
    }
}
