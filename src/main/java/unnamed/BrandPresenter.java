/*
 * Presenter for BrandView that only passes the activity and view to BasePresenter.
 */
package unnamed;

import android.app.Activity;

public final class BrandPresenter extends BasePresenter<BrandView> {

    public BrandPresenter(Activity activity, BrandView view) {
        super(activity, view);
    }
}
