/*
 * An interface extending aq0. It declares six overloads of a, one method b, and accessors for a
 * View, a pp0 spinner style and primary colors.
 */
package unnamed;

import android.view.View;

public interface jp0 extends aq0 {
    int a(lp0 layout, boolean flag);

    void a(float percent, int offset, int maxOffset);

    void a(kp0 host, int height, int maxHeight);

    void a(lp0 layout, int height, int maxHeight);

    void a(boolean flag, float percent, int offset, int height, int maxHeight);

    boolean a();

    void b(lp0 layout, int height, int maxHeight);

    pp0 getSpinnerStyle();

    View getView();

    void setPrimaryColors(int... colors);
}
