/*
 * Result observer for list calls whose toast hook has an empty body.
 */
package unnamed;

import java.util.List;

public final class EmptyListCallback extends ResultObserver<List<? extends Object>> {
    // Errors are ignored
    @Override
    public void showToast(String str) {
    }
}
