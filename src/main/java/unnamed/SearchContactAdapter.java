/*
 * Binds search result rows. Each word is shown with the first case-insensitive match of the
 * current keyword coloured. An icon is loaded only for entries of objType 1 that have a non-empty
 * attachIcon, and it is hidden otherwise. The keyword is shared state set through setKeyWord, and
 * convert reads it for every row.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elveno.app.bean.SearchContactBean;

import java.util.List;

import kotlin.text.StringsKt;
import cn.elveno.app.R;

public final class SearchContactAdapter extends BaseRecyclerAdapter<SearchContactBean> {
    /**
     * Null until setKeyWord is called; a null or empty keyword turns highlighting off.
     */
    public String keyWord;
    public final Context mContext;
    
    public SearchContactAdapter(@org.jetbrains.annotations.NotNull()
    Context mContext, int layoutId, @org.jetbrains.annotations.NotNull()
    List<? extends SearchContactBean> mDatas) {
        super(mContext, layoutId, mDatas);
        this.mContext = mContext;
    }
    
    public SearchContactAdapter(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.NotNull()
    List<? extends SearchContactBean> listData) {
        this(context, R.layout.item_search_contact, listData);
    }
    
    public final void setKeyWord(@org.jetbrains.annotations.NotNull()
    String keyword) {
        this.keyWord = keyword;
    }
    
    @java.lang.Override()
    public void convert(@org.jetbrains.annotations.NotNull()
    ViewHolder holder, @org.jetbrains.annotations.Nullable()
    SearchContactBean data) {
        String keyWord = this.keyWord;
        // Spaces are removed from the keyword before matching
        this.keyWord = keyWord != null ? StringsKt.replace(keyWord, " ", "", false) : null;
        // The stripped keyword is written back to the field, so later rows reuse it and stripping
        // it again changes nothing.
        String current = this.keyWord;
        String word = data != null ? data.word : null;
        if (current != null && current.length() > 0 && word != null && word.length() > 0
                && StringsKt.contains(word, current, true)) {
            // Highlight the matched part of the word
            SpannableString string = new SpannableString(word);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorMain));
            // Both the match and the index search ignore case. The keyword "a b" becomes "ab",
            // which starts at index 1 in "XABc", so the span colours indices 1 and 2. Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            int start = StringsKt.indexOf(word, current, 0, true);
            string.setSpan(span, start, start + current.length(), 33);
            ((TextView) holder.getView(R.id.tv_search_contact_word)).setText(string);
        } else {
            // Without a match the plain word is set, and a null word shows as empty text.
            holder.setText(R.id.tv_search_contact_word, word != null ? word : "");
        }
        if ((data != null ? data.objType : 0) == 1 && data != null) {
            String attachIcon = data.attachIcon;
            if (attachIcon != null && attachIcon.length() > 0) {
                ((ImageView) holder.getView(R.id.iv_search_contact_icon)).setVisibility(View.VISIBLE);
                ImageLoader.Companion companion = ImageLoader.Companion;
                ImageLoader.Companion.loadImage$default(companion, mContext, attachIcon,
                        (ImageView) holder.getView(R.id.iv_search_contact_icon), false, false, 8, null);
                // Returning here keeps the icon visible; every other path falls through and hides
                // it.
                return;
            }
        }
        ((ImageView) holder.getView(R.id.iv_search_contact_icon)).setVisibility(View.GONE);
    }
}
