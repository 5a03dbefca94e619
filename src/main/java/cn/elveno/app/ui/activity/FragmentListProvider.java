package cn.elveno.app.ui.activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.g31;
import unnamed.u21;

public final class FragmentListProvider extends g31<List<Fragment>> implements u21<List<Fragment>> {
    /**
     * Holds no state. Each call to b() builds a new empty list, so sharing this one instance
     * passes nothing between screens.
     */
    public static final FragmentListProvider INSTANCE = new FragmentListProvider();

    @Override
    public final List<Fragment> b() {
        return new ArrayList<>();
    }

    public FragmentListProvider() {
        super(0);
    }
}
