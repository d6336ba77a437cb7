/*
 * Holds final references to a search screen's views: an edit field, icons, a divider, containers,
 * texts, a custom rectangle view and a nested title bar binding. The constructor stores each
 * reference and registers the nested binding as its child, so rebinds the child requests pass
 * through this binding. The bindable view property is declared for a subclass setter and is null
 * until then.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.activity.live.NiceRectangleView;

public abstract class SearchBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final View divider;

  @NonNull
  public final BaseTitleBarBinding includeSearch;

  @NonNull
  public final NiceRectangleView rectangleView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout layoutA;

  @NonNull
  public final RelativeLayout layoutB;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @Bindable
  protected View boundView;

  /**
   * The nested title bar arrives as a binding object rather than a view, so the caller must have
   * created it before this constructor runs.
   */
  protected SearchBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLeft, ImageView iconRight, View divider, BaseTitleBarBinding includeSearch,
      NiceRectangleView rectangleView, EditText searchEdit, RelativeLayout layoutA,
      RelativeLayout layoutB, TextView textA, TextView textB, TextView textC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.divider = divider;
    this.includeSearch = includeSearch;
    setContainedBinding(this.includeSearch);
    this.rectangleView = rectangleView;
    this.searchEdit = searchEdit;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }
}
