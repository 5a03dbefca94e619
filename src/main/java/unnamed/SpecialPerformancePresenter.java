/*
 * Loads pages of a special performance's goods into a refresh view and keeps the next page number
 * in page. Type 0 reloads from page 1 and type 1 appends the stored page. On success the observer
 * shows the list, advances page, clears loading, reports no more data past the last page and posts
 * a non-empty topic title on the message bus.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import cn.elveno.app.bean.ListPageBean;
import cn.elveno.app.bean.SpecialPerformanceBean;
import cn.elveno.app.bean.SpecialPerformanceListBean;

public final class SpecialPerformancePresenter extends BasePresenter<RefreshView> {
    /**
     * Next page for a load-more; starts at 1 and changes only after a successful response.
     */
    public int page;

    public SpecialPerformancePresenter(Activity activity, RefreshView view) {
        super(activity, view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.page = 1;
    }
    public final void loadSpecialGoods(String id, String order, int type, String orderType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(orderType, "orderType");
        // A load-more request before the first page has arrived only clears the loading state.
        // Type 0 requests page 1.
        if (type == 1 && this.page == 1) {
            getView().setLoading(type);
            return;
        }
        // The callback advances page from this captured value, so a successful refresh sets page
        // to 2.
        final int requestPage = type == 0 ? 1 : this.page;
        ResultObserver<SpecialPerformanceBean> resultObserver = new ResultObserver<SpecialPerformanceBean>() {
            @Override
            public void onSuccess(SpecialPerformanceBean t) {
                ListPageBean<SpecialPerformanceListBean> goodsList;
                // A null response or null list becomes an empty page, so the view always receives
                // a list object.
                if (t == null || (goodsList = t.goodsList) == null) {
                    goodsList = new ListPageBean<>();
                }
                getView().showGoodsList(goodsList, type);
                page = requestPage + 1;
                getView().setLoading(type);
                // Example: requesting page 3 with lastPage 3 sets page to 4, and 4 > 3 shows
                // no-more; a missing list counts as lastPage 0, so no-more is always shown.
                if (page > (t != null && t.goodsList != null ? t.goodsList.lastPage : 0)) {
                    getView().showNoMore();
                }
                if ((t != null ? t.topic : null) != null && t.topic.title != null) {
                    Intrinsics.checkNotNullExpressionValue(t.topic.title, "data.topic.title");
                    if (t.topic.title.length() > 0) {
                        MessageBus.INSTANCE.post(new MessageEvent("KEY_ACTION_SET_SPECIAL_TITLE", t.topic.title));
                    }
                }
            }

            @Override
            public void showToast(String message) {
                super.showToast(message);
                // Clears loading on this path too; page stays unchanged, so the next load-more
                // asks for the same page again.
                getView().setLoading(type);
            }
        };
        ApiClient apiClient = ApiClient.companion.getOrCreateInstance();
        int pageNumber = requestPage;
        // Only price sorting takes the requested direction; sales sort descending, the rest ascending.
        String sortOrder = Intrinsics.areEqual(order, "price") ? orderType : (Intrinsics.areEqual(order, "sales") ? "desc" : "asc");
        apiClient.getSpecialPerformance(pageNumber, id, order, sortOrder, resultObserver);
        addDisposable(resultObserver);
    }
}
