/*
 * Copies the required boolean "isRiding" between a SportTypeFragment field and a Bundle under one
 * key. bind reads it from a bundle (by default the fragment's own arguments) into the field, pack
 * writes the field back out, and FragmentBuilder stores the value in a new Bundle that becomes a
 * fragment's arguments.
 */
package cc.ralnenex.v3.function.dialog;

import android.os.Bundle;

public final class SportTypeFragmentAutoBundle {

  public static void bind(SportTypeFragment dest) {
    bind(dest, dest.getArguments());
  }

  public static void bind(SportTypeFragment dest, Bundle source) {
    boolean hasValue;
    // A missing key throws instead of falling back to getBoolean's default of false, so every
    // bundle passed here must carry "isRiding".
    hasValue = source.containsKey("isRiding");
    if (hasValue) {
      dest.isRiding = source.getBoolean("isRiding");
    } else {
      throw new IllegalStateException("isRiding is required, but not found in the bundle.");
    }
  }

  public static FragmentBuilder createFragmentBuilder(boolean isRiding) {
    return new FragmentBuilder(isRiding);
  }

  public static void pack(SportTypeFragment src, Bundle dest) {
    dest.putBoolean("isRiding", src.isRiding);
  }

  public static final class FragmentBuilder {
    /**
     * Every fragment built by one builder receives this same Bundle instance as its arguments.
     */
    final Bundle args = new Bundle();

    public FragmentBuilder(boolean isRiding) {
      args.putBoolean("isRiding", isRiding);
    }

    public SportTypeFragment build() {
      SportTypeFragment fragment = new SportTypeFragment();
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Lets a caller-created fragment receive the arguments in place of a fresh instance.
     */
    public SportTypeFragment build(SportTypeFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }
  }
}
