/*
 * Loads pages of topics for a category into the view with the same paging scheme: type 0 fetches
 * page 1, type 1 fetches the stored next page, and success sets page to one past the page
 * requested.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.MainTopicBean;

public final class TopicListPresenter extends BasePresenter<TopicListView> {
    public int page;

    public TopicListPresenter(Activity activity, TopicListView view) {
        super(activity, view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.page = 1;
    }
    public final void loadTopics(String cId, int type) {
        Intrinsics.checkNotNullParameter(cId, "cId");
        // A load-more before any page has loaded only clears the loading state.
        if (type == 1 && this.page == 1) {
            getView().setLoading(type);
            return;
        }
        final int requestPage = type == 0 ? 1 : this.page;
        ResultObserver<ListPageBean<MainTopicBean>> observer = new ResultObserver<ListPageBean<MainTopicBean>>() {
            @Override
            public void onSuccess(ListPageBean<MainTopicBean> t) {
                getView().showTopics(t != null ? t : new ListPageBean<>(), type);
                page = requestPage + 1;
                getView().setLoading(type);
                // A null result is shown as an empty page and counts as lastPage 0, so no-more is
                // always shown for it.
                if (page > (t != null ? t.lastPage : 0)) {
                    getView().showNoMore();
                }
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                getView().setLoading(type);
            }
        };
        ApiClient apiClient = ApiClient.companion.getOrCreateInstance();
        // A non-numeric cId throws NumberFormatException here, before any request is sent.
        int categoryId = Integer.parseInt(cId);
        apiClient.getLimitKillListPage(requestPage, categoryId, observer);
        addDisposable(observer);
    }
}
