package cn.elveno.app.ui.activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentListProvider extends Lambda<List<Fragment>> implements Function0<List<Fragment>> {
    /**
     * Holds no state. Each call to invoke() builds a new empty list, so sharing this one instance
     * passes nothing between screens.
     */
    public static final FragmentListProvider INSTANCE = new FragmentListProvider();

    @Override
    public final List<Fragment> invoke() {
        return new ArrayList<>();
    }

    public FragmentListProvider() {
        super(0);
    }
}
