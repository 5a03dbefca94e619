/*
 * Lazy initializer that returns a new empty fragment list on every call. BrandCateFragment creates
 * its page list through INSTANCE and later fills it with one page per category.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class PageListFactory extends Lambda<List<Fragment>> implements Function0<List<Fragment>> {
    public static final PageListFactory INSTANCE = new PageListFactory();

    @Override
    public final List<Fragment> invoke() {
        return new ArrayList<>();
    }

    public PageListFactory() {
        super(0);
    }
}
