/*
 * Abstract binding for a list row holding an ItemImageView, name, description and time text, a
 * RelativeLayout container and an included RectImageBinding, plus a protected bindable View
 * variable. The included binding is linked to this one in the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.view.ItemImageView;

public abstract class ItemImageBinding extends ViewDataBinding {

  protected ItemImageBinding(Object bindingComponent, View root, int localFieldCount
      , ItemImageView itemImage
      , RectImageBinding trackPanel
      , RelativeLayout layoutItem
      , TextView tvName
      , TextView tvDesc
      , TextView tvTimeItem
  ) {
    super(bindingComponent, root, localFieldCount);
    this.itemImage = itemImage;
    this.trackPanel = trackPanel;
    // Registers trackPanel as contained in this binding, so the data binding library treats it as
    // a child of this row's binding rather than a separate root.
    setContainedBinding(this.trackPanel);
    this.layoutItem = layoutItem;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvTimeItem = tvTimeItem;
  }


  @NonNull
  public final ItemImageView itemImage;
  @NonNull
  public final RectImageBinding trackPanel;
  @NonNull
  public final RelativeLayout layoutItem;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvDesc;
  @NonNull
  public final TextView tvTimeItem;
  @Bindable
  protected View rowView;

}
