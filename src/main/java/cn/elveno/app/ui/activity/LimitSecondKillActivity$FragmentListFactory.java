package cn.elveno.app.ui.activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.g31;
import unnamed.u21;

/**
 * Stateless singleton. Each b() call returns a new empty ArrayList, so sharing INSTANCE shares no
 * fragments.
 */
public final class LimitSecondKillActivity$FragmentListFactory extends g31<List<Fragment>> implements u21<List<Fragment>> {
   public static final LimitSecondKillActivity$FragmentListFactory INSTANCE = new LimitSecondKillActivity$FragmentListFactory();

   @Override
   public final List<Fragment> b() {
      return new ArrayList<>();
   }

   public LimitSecondKillActivity$FragmentListFactory() {
      super(0);
   }
}
