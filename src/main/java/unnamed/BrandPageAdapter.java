package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The same pager adapter under the name the brand and order screens use.
 */
public class BrandPageAdapter extends CateGoryPageAdapter {

    public BrandPageAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm, titles, fragments);
    }

    /**
     * Mask bit 2 leaves the titles out.
     */
    public BrandPageAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments, int mask, DefaultConstructorMarker marker) {
        this(fm, (mask & 2) != 0 ? null : titles, fragments);
    }
}
