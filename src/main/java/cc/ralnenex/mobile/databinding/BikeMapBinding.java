/*
 * Collects typed references to the views of a layout that combines a BaseMapView with a button, a
 * checked text view, a ConstraintLayout, a FrameLayout, an image view and six text views, three of
 * them FontTextViews. It declares no bindable properties, so its only job is to spare callers id
 * lookups. A concrete subclass supplies all twelve views through the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.view.FontTextView;

public abstract class BikeMapBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Typed as BaseMapView rather than View, so callers can reach the map view's own methods without
   * a cast.
   */
  @NonNull
  public final BaseMapView mapView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final FontTextView labelText;

  @NonNull
  public final TextView hintText;

  /**
   * Java requires the super call first, so the root view and binding component are in place before
   * any of the twelve fields is assigned.
   */
  protected BikeMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CheckedTextView checkedText, ConstraintLayout rootLayout,
      FrameLayout contentFrame, ImageView imageIcon, BaseMapView mapView, FontTextView titleText,
      TextView subtitleText, FontTextView valueText, TextView unitText, FontTextView labelText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.checkedText = checkedText;
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.imageIcon = imageIcon;
    this.mapView = mapView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.labelText = labelText;
    this.hintText = hintText;
  }
}
