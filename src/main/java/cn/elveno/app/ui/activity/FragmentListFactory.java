package cn.elveno.app.ui.activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 提供空的 Fragment 列表

/**
 * Stateless singleton. Each invoke() call returns a new empty ArrayList, so sharing INSTANCE shares
 * no fragments.
 */
public final class FragmentListFactory extends Lambda<List<Fragment>> implements Function0<List<Fragment>> {
    /**
     * One shared factory. Each invoke returns a new mutable list, so activities never share a
     * fragment list.
     */
    public static final FragmentListFactory INSTANCE = new FragmentListFactory();

    @Override
    public final List<Fragment> invoke() {
        return new ArrayList<>();
    }

    public FragmentListFactory() {
        // The 0 is the arity; invoke takes no arguments.
        super(0);
    }
}
