/*
 * Fetches hot search words and contacts matching a keyword and hands the results to a
 * SearchResultView. Both callbacks override showToast with an empty body, so messages that reach
 * it are not shown. Both callbacks are passed to addDisposable.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import cn.elveno.app.bean.SearchContactBean;
import cn.elveno.app.bean.SearchHotWordBean;

import java.util.ArrayList;
import java.util.List;

public final class SearchPresenter extends BasePresenter<SearchResultView> {

    public SearchPresenter(Activity activity, SearchResultView view) {
        super(activity, view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void loadHotWords() {
        ApiCallback callback;
        callback = new ResultObserver<List<? extends SearchHotWordBean>>() {
            @Override
            public void onSuccess(List<? extends SearchHotWordBean> data) {
                // Passed on as received, with no null replacement, unlike searchContacts.
                SearchPresenter.this.getView().showHotWords(data);
            }

            @Override
            public void showToast(String msg) {
            }
        };
        ApiRequestManager.Companion.getInstance().getHotWords(callback);
        addDisposable(callback);
    }

    public final void searchContacts(String keyWord) {
        Intrinsics.checkNotNullParameter(keyWord, "keyWord");

        ApiCallback callback;
        callback = new ResultObserver<List<? extends SearchContactBean>>() {
            @Override
            public void onSuccess(List<? extends SearchContactBean> data) {
                SearchPresenter.this.getView().
                    showContacts(data != null ? data : new ArrayList(), keyWord);
            }

            @Override
            public void showToast(String msg) {
            }
        };
        // All spaces are removed from the request keyword, so "red wine" is sent as "redwine",
        // while showContacts still gets the unchanged keyWord.
        ApiRequestManager.Companion.getInstance().searchContacts(StringsKt.replace(keyWord, " ", "", false), callback);
        addDisposable(callback);
    }
}
