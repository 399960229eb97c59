/*
 * Wraps FragmentManager transactions so screens can replace or add a fragment in a container,
 * optionally on the back stack, and can empty that stack.
 */
package radar.maps.free.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Adding fragments to a screen and taking them off again. */
public class FragmentUtils {

  /** Pops every entry off the back stack. */
  public static void clearBackStack(FragmentManager fragmentManager) {
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued and runs
    // later, not before this returns.
    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
  }

  /** Puts the fragment in the container in place of what it shows; with addToBackStack, Back undoes it. */
  public static void replaceFragment(Fragment fragment, boolean addToBackStack, FragmentManager fragmentManager,
      @IdRes int containerId) {
    commit(fragmentManager.beginTransaction().replace(containerId, fragment), addToBackStack);
  }

  /** Adds the fragment over what the container shows; with addToBackStack, Back takes it off. */
  public static void addFragment(Fragment fragment, boolean addToBackStack, FragmentManager fragmentManager,
      @IdRes int containerId) {
    commit(fragmentManager.beginTransaction().add(containerId, fragment), addToBackStack);
  }

  private static void commit(FragmentTransaction transaction, boolean addToBackStack) {
    if (addToBackStack) {
      // The entry must be added before commit; a null name means it can only be popped by position
      // or by clearing the whole stack.
      transaction.addToBackStack(null);
    }
    // commit is queued and runs later. It throws IllegalStateException if called after the
    // activity has saved its state.
    transaction.commit();
  }
}
