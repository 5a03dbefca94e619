package unnamed;

/**
 * Root of the screens' view contracts; presenters hold their screen through it.
 */
public interface BaseView {
}
