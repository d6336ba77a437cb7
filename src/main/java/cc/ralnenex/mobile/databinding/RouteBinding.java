/*
 * Exposes a name text and a distance text and declares a bindable Route property. Subclasses
 * supply setRoute, the only way this class offers to assign that property.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.entity.Route;

public abstract class RouteBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView distanceText;

  @Bindable
  protected Route route;

  protected RouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView distanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.distanceText = distanceText;
  }

  /**
   * The parameter is annotated nullable, so an implementation must handle a missing route.
   */
  public abstract void setRoute(@Nullable Route route);
}
