/*
 * Presenter that requests one special page by id and order type through ApiManager and shows the
 * result on its view. A null response becomes an empty SpecialPerformanceBean. The one-argument
 * overload goes through the static helper with mask 2, which picks "asc".
 */
package unnamed;

import android.app.Activity;

import cn.elveno.app.bean.SpecialPerformanceBean;

public final class SpecialPerformancePresenter2 extends BasePresenter<SpecialPerformanceView> {
    
    public SpecialPerformancePresenter2(@org.jetbrains.annotations.Nullable()
    Activity activity, @org.jetbrains.annotations.NotNull()
    SpecialPerformanceView view) {
        super(activity, view);
    }
    
    // Bit 2 of the mask selects the default order type "asc"
    public static void loadSpecialPerformance$default(SpecialPerformancePresenter2 presenter, String id, String orderType, int mask, Object marker) {
        // Mask 2 gives (2 & 2) != 0, so "asc" replaces orderType, while mask 0 keeps the orderType
        // passed in.
        presenter.loadSpecialPerformance(id, (mask & 2) != 0 ? "asc" : orderType);
    }
    
    public final void loadSpecialPerformance(String id) {
        loadSpecialPerformance$default(this, id, null, 2, null);
    }

    public final void loadSpecialPerformance(@org.jetbrains.annotations.NotNull()
    String id, @org.jetbrains.annotations.NotNull()
    String orderType) {
        ResultObserver callback = new ResultObserver<SpecialPerformanceBean>() {
            @Override
            public void onSuccess(SpecialPerformanceBean bean) {
                SpecialPerformancePresenter2.this.getView().showSpecialPerformance(bean == null ? new SpecialPerformanceBean() : bean);
            }
        };
        ApiManager.getSpecialPage(ApiManager.Companion.getInstance(), 0, id, null, orderType, callback, 5, null);
        addCallback(callback);
    }
}
