/*
 * View contract that can reload its content and switch a loading state.
 */
package unnamed;

public interface LoadableView extends BaseView {
    void reload();

    void setLoading(boolean loading);
}
