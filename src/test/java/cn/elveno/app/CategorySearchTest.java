/*
 * Drives the launched app through the category tab and the search screens, and checks what each
 * list shows against expectations built from the backend's Store data. Each test launches, waits
 * with settle, then reads RecyclerView rows by view-id name through rows, which lays the list out
 * first so that its children exist. The expected lists come from the helpers at the end: titles
 * for a category's brands, brandGoodsByPrice for a brand's price order, and matching for a search
 * word. The last test blanks the shared store's default word for one launch and puts it back in a
 * finally block.
 */
package cn.elveno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import cn.elveno.app.start.AppDriver;
import cn.elveno.app.ui.activity.BrandChildListActivity;
import cn.elveno.app.ui.activity.SearchGoodsActivity;
import cn.elveno.app.ui.activity.SearchResultActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import q.rorbin.verticaltablayout.VerticalTabLayout;
import stubs.backend.Store;
import unnamed.BrandCateFragment;

/** Category tab, brands and a brand's goods; search goods, history, no match, empty box. */
public class CategorySearchTest extends AppTestBase {
    @Test
    public void categoriesShowTheirBrandsAndABrandSortsItsGoodsByPrice() {
        AppDriver app = launch(null);
        app.settle(4000);
        app.click("mLlTabTwo");
        app.settle(1500);
        // The fragment manager is scanned for the category fragment, and the last match wins; if
        // none is attached, cate stays null and the loop below fails with a NullPointerException.
        BrandCateFragment cate = null;
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof BrandCateFragment) cate = (BrandCateFragment) f;
        }
        // Only the first two categories are checked: page i of the fragment must list category i's
        // brand titles in store order.
        for (int i = 0; i < 2; i++) {
            assertEquals(titles(store().categories.get(i).brands), rows(list(cate.getPageFragments().get(i)), "tv_brand_title"));
        }
        VerticalTabLayout tabs = (VerticalTabLayout) app.view("mVtTabCategory");
        tabs.getTabAt(1).performClick();
        app.settle(500);
        // the tab left is titled in the plain text colour, the chosen one in the app's red
        assertEquals(Color.parseColor("#333333"), tabs.getTabAt(0).getTitleView().getCurrentTextColor());
        assertEquals(Color.parseColor("#FF3355"), tabs.getTabAt(1).getTitleView().getCurrentTextColor());
        // The first brand of the second category is opened, so the row tapped at adapter position
        // 0 must show that brand.
        Store.Brand brand = store().categories.get(1).brands.get(0);
        RecyclerView brands = list(cate.getPageFragments().get(1));
        // The list is laid out first so that a view holder exists for position 0; without it
        // findViewHolderForAdapterPosition returns null.
        AppDriver.layOut(brands, 4000).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle(1500);
        assertEquals(BrandChildListActivity.class, app.current().getClass());
        assertTrue(app.shows(brand.title));
        ((TabLayout) app.view("mTlTabLayout")).getTabAt(2).select();
        app.settle(500);
        RecyclerView byPrice = list(((BrandChildListActivity) app.current()).getBrandPageList().get(2));
        List<String> ascending = rows(byPrice, "tv_goods_name");
        assertEquals(brandGoodsByPrice(brand.id), ascending);
        // The order switch must flip the shown list, so the same rows are expected in exactly
        // reversed order.
        app.click("mFlOrderType");
        app.settle(700);
        Collections.reverse(ascending);
        assertEquals(ascending, rows(byPrice, "tv_goods_name"));
    }

    @Test
    public void searchListsMatchesKeepsHistoryOnceAndRecommendsOnNoMatch() {
        AppDriver app = launch(null);
        app.settle(4000);
        app.click("mSvSearch");
        assertEquals(SearchGoodsActivity.class, app.current().getClass());
        // The first word is searched twice so that the history can be checked for duplicates; each
        // round compares page 0 of the results with matching(word) and then backs out to the
        // search screen.
        String[] words = {"茶杯", "花瓶", "茶杯"};
        for (String word : words) {
            app.type("mEdtInput", word);
            app.enter("mEdtInput");
            app.settle(1500);
            assertEquals(SearchResultActivity.class, app.current().getClass());
            assertEquals(matching(word), rows(list(((SearchResultActivity) app.current()).getFragmentList().get(0)), "tv_goods_name"));
            app.click("mIvBack");
        }
        assertEquals(SearchGoodsActivity.class, app.current().getClass());
        List<String> history = new ArrayList<>();
        // collect walks the whole history view tree, so a word kept once in the history appears
        // once in the gathered texts.
        collect(app.view("mRvSearchHistory"), history);
        assertEquals(1, Collections.frequency(history, "茶杯"));
        assertEquals(1, Collections.frequency(history, "花瓶"));

        // This word is expected to match no goods, which brings up the empty frame with its
        // message and a list that shows the first goods in the store.
        app.type("mEdtInput", "无此商品");
        app.enter("mEdtInput");
        app.settle(2000);
        assertEquals(View.VISIBLE, app.view("mFlSearchEmpty").getVisibility());
        assertTrue(app.shows("没有找到相关商品"));
        assertTrue(app.shows(store().goods.get(0).title));
    }

    /** The empty box searches the hint (the backend's default word); with no default word it only shows the app's message. */
    @Test
    public void searchingAnEmptyBoxUsesTheHintOrAsksForAWord() {
        AppDriver app = launch(null);
        app.settle(4000);
        app.click("mSvSearch");
        assertEquals(store().defaultWord, ((TextView) app.view("mEdtInput")).getHint().toString());
        // Enter is pressed with nothing typed, so the search must take the hint as its word.
        app.enter("mEdtInput");
        app.settle(1500);
        assertEquals(store().defaultWord, ((TextView) app.view("mEdtInput")).getText().toString());
        assertEquals(matching(store().defaultWord), rows(list(((SearchResultActivity) app.current()).getFragmentList().get(0)), "tv_goods_name"));

        // The default word is blanked only for the relaunch and restored in finally, so a failing
        // launch still leaves the shared store as the other tests expect.
        String word = store().defaultWord;
        store().defaultWord = "";
        try {
            app = launch(null);
            app.settle(4000);
        } finally {
            store().defaultWord = word;
        }
        app.click("mSvSearch");
        app.enter("mEdtInput");
        app.settle(1000);
        // With no word and no hint, the app stays on the search screen and only shows the
        // empty-input toast.
        assertEquals(SearchGoodsActivity.class, app.current().getClass());
        assertEquals(app.current().getString(R.string.input_search_empty), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects the brand titles in list order, the order the brand page is expected to show.
     */
    private static List<String> titles(List<Store.Brand> brands) {
        List<String> out = new ArrayList<>();
        for (Store.Brand b : brands) out.add(b.title);
        return out;
    }

    /**
     * Filters the store's goods by brand id and sorts them by store().unit(g, null) ascending;
     * List.sort is stable, so goods of equal price keep store order. For example, units 30, 10 and
     * 20 give the titles in the order 10, 20, 30.
     */
    private static List<String> brandGoodsByPrice(int brand) {
        List<Store.Goods> goods = new ArrayList<>();
        for (Store.Goods g : store().goods) if (g.brand == brand) goods.add(g);
        goods.sort((a, b) -> store().unit(a, null) - store().unit(b, null));
        List<String> out = new ArrayList<>();
        for (Store.Goods g : goods) out.add(g.title);
        return out;
    }

    /**
     * A title matches when it contains the word as a substring, kept in store order; an empty word
     * matches every title, because String.contains("") is true.
     */
    private static List<String> matching(String word) {
        List<String> out = new ArrayList<>();
        for (Store.Goods g : store().goods) if (g.title.contains(word)) out.add(g.title);
        return out;
    }

    /**
     * getView is null until the page has created its view, in which case this throws a
     * NullPointerException.
     */
    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.mRvCommonList);
    }

    /** The texts of the view with that id in each shown row, in order. */
    private static List<String> rows(RecyclerView list, String idName) {
        // The id is resolved by name at run time; an unknown name gives 0, no row finds a view,
        // and the result is empty.
        int id = list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName());
        AppDriver.layOut(list, 4000);
        List<String> out = new ArrayList<>();
        // Only the children attached after the layout are read, so rows beyond the laid-out area
        // are not included; rows without the view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * Depth-first walk in child order that appends the text of each TextView, including TextViews
     * nested inside other views.
     */
    private static void collect(View v, List<String> texts) {
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), texts);
        }
    }
}
