/*
 * Presenter for a HomeView that adds nothing to BasePresenter beyond rejecting a null view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

public final class ActivityPresenter extends BasePresenter<HomeView> {

   public ActivityPresenter(Activity activity, HomeView view) {
      super(activity, view);
      Intrinsics.checkParameterIsNotNull(view, "view");
   }
}
