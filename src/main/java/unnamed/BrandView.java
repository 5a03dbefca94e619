package unnamed;

/**
 * View of the in-app web page: its presenter calls nothing on it.
 */
public interface BrandView extends BaseView {
}
