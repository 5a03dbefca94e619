/*
 * View contract that adds a refresh() call to what BaseView requires.
 */
package unnamed;

public interface ContentView extends BaseView {
  void refresh();
}
