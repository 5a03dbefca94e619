/*
 * Lets a pull handler learn the app bar's state when the given view is a CoordinatorLayout. It
 * first turns off nested scrolling on the builder's layout, then passes the handler two flags for
 * the app bar: fully expanded and fully collapsed. Any failure is printed and not thrown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetHelper {
    public static void applyAppBarBehavior(View mWrapContent, AnimationBuilder builder, final PullHandler pullHandler) {
        try {
            if (mWrapContent instanceof CoordinatorLayout) {
                builder.getLayout().setNestedScrollEnabled(false);

                // Walks the children from last to first, and every AppBarLayout child gets its own
                // callback, not only the first one found.
                for(int index = ((ViewGroup)mWrapContent).getChildCount() - 1; index >= 0; --index) {
                    View child = ((ViewGroup)mWrapContent).getChildAt(index);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout)child).a(new AppBarLayout.e() {
                            @Override
                            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                                // Reports whether the app bar is fully expanded and whether it is fully collapsed
                                pullHandler.onAppBarOffsetChanged(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
