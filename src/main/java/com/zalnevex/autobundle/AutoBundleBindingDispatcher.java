/*
 * Routes bind and pack calls on an untyped component to the generated helper for its class. Only
 * SportTypeFragment is handled, and any other component returns without effect.
 */
package com.zalnevex.autobundle;

import android.content.Intent;
import android.os.Bundle;

import cc.ralnenex.v3.function.dialog.SportTypeFragment;
import cc.ralnenex.v3.function.dialog.SportTypeFragmentAutoBundle;

public final class AutoBundleBindingDispatcher {

  /**
   * Does nothing for any component, so Intent extras are never bound here.
   */
  public void bind(Object component, Intent extra) {
  }

  public void bind(Object component, Bundle extra) {
    if (component instanceof SportTypeFragment) {
      SportTypeFragmentAutoBundle.bind((SportTypeFragment) component, extra);
      return;
    }
    return;
  }

  /**
   * Binds from the fragment's own arguments rather than a caller-supplied bundle.
   */
  public void bind(Object component) {
    if (component instanceof SportTypeFragment) {
      SportTypeFragmentAutoBundle.bind((SportTypeFragment) component);
      return;
    }
    return;
  }

  public void pack(Object component, Bundle dest) {
    // Other component types leave dest unchanged.
    if (component instanceof SportTypeFragment) {
      SportTypeFragmentAutoBundle.pack((SportTypeFragment) component, dest);
      return;
    }
    return;
  }
}
