/*
 * Fetches the brand category list through ApiManager and hands it to the attached CateView.
 * loadBrandCategories builds a ResultObserver whose success callback swaps a null payload for an
 * empty list. The same observer is passed as the network callback and then registered with
 * addDisposable, so the base presenter can dispose of it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import cn.elveno.app.bean.BrandCateBean;
import cn.elveno.app.config.ActionResult;

import java.util.ArrayList;
import java.util.List;

public final class BrandCategoryPresenter extends BasePresenter<CateView> {
    public BrandCategoryPresenter(Activity activity, CateView cateView) {
        super(activity, cateView);

        Intrinsics.checkNotNullParameter(cateView, "view");
    }

    public final void loadBrandCategories() {

        final ResultObserver observer = new ResultObserver<List<? extends BrandCateBean>>() {
            @Override
            public void onSuccess(List<? extends BrandCateBean> data) {
                CateView cateView = BrandCategoryPresenter.this.getView();
                if (data == null) {
                    data = new ArrayList();
                }

                cateView.showCategories((List) data);
            }
        };

        ApiManager.Companion.getInstance().getBrandCategories((ApiCallback<ActionResult<List<BrandCateBean>>>) (ApiCallback) observer);

        this.addDisposable(observer);
    }
}
