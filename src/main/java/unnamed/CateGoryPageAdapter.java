/*
 * Serves a fixed list of fragments to a pager through FragmentPagerAdapter, one page per entry.
 * Each page's title is read from the titles list at the same index.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled from the list of titles when there is one.
 */
public class CateGoryPageAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<? extends Fragment> fragments;

    public CateGoryPageAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list gives no titles. When titles is present it must be at least as long
        // as fragments, or later pages throw.
        return titles != null ? titles.get(position) : null;
    }
}
