package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy initializer that gives each caller a new, empty, mutable page list.
 */
public final class PageListFactory extends g31<List<Fragment>> implements u21<List<Fragment>> {
    public static final PageListFactory INSTANCE = new PageListFactory();

    @Override
    public final List<Fragment> b() {
        return new ArrayList<>();
    }

    public PageListFactory() {
        super(0);
    }
}
