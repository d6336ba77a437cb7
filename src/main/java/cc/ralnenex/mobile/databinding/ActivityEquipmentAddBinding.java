/*
 * Declares typed references to the 19 identified views of R.layout.activity_equipment_add,
 * together with the entry points that inflate or bind that layout. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, each with this
 * layout id and a cast to this type. The constructor only copies its positional view arguments
 * into final fields. A single bindable View, mView, is read by getView and written by a subclass
 * through setView.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ActivityEquipmentAddBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBikebrand;
    @NonNull
    public final android.widget.ImageView ivTalkArrow;
    @NonNull
    public final android.widget.ImageView ivTalkArrowBrand;
    @NonNull
    public final android.widget.ImageView ivTalkArrowLunjin;
    @NonNull
    public final android.widget.ImageView ivTalkArrowModel;
    @NonNull
    public final android.widget.TextView rightBtn;
    @NonNull
    public final android.widget.RelativeLayout rlBrand;
    @NonNull
    public final android.widget.RelativeLayout rlLunjin;
    @NonNull
    public final android.widget.RelativeLayout rlModel;
    @NonNull
    public final android.widget.RelativeLayout rlName;
    /**
     * Switch of the app's own SwitchButton type; this binding attaches no listener to it.
     */
    @NonNull
    public final cc.ralnenex.v3.view.switchbutton.SwitchButton swDefence;
    @NonNull
    public final cc.ralnenex.v3.view.switchbutton.SwitchButton swLight;
    @NonNull
    public final android.widget.TextView tvBikebrand;
    @NonNull
    public final android.widget.TextView tvBikename;
    /**
     * SuperTextView from the com.allen.library package; tvLight shares this type.
     */
    @NonNull
    public final com.allen.library.SuperTextView tvDefence;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final com.allen.library.SuperTextView tvLight;
    @NonNull
    public final android.widget.TextView tvLunjin;
    @NonNull
    public final android.widget.TextView tvModel;
  /**
   * Backing field of the bindable view variable; it stays null until a subclass assigns it.
   */
  @Bindable
  protected View mView;

  /**
   * Each view argument goes straight into the final field of the same name, so a subclass must
   * pass the views in exactly this order.
   */
  protected ActivityEquipmentAddBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView ivBikebrand
      , android.widget.ImageView ivTalkArrow
      , android.widget.ImageView ivTalkArrowBrand
      , android.widget.ImageView ivTalkArrowLunjin
      , android.widget.ImageView ivTalkArrowModel
      , android.widget.TextView rightBtn
      , android.widget.RelativeLayout rlBrand
      , android.widget.RelativeLayout rlLunjin
      , android.widget.RelativeLayout rlModel
      , android.widget.RelativeLayout rlName
      , cc.ralnenex.v3.view.switchbutton.SwitchButton swDefence
      , cc.ralnenex.v3.view.switchbutton.SwitchButton swLight
      , android.widget.TextView tvBikebrand
      , android.widget.TextView tvBikename
      , com.allen.library.SuperTextView tvDefence
      , android.widget.TextView tvDelete
      , com.allen.library.SuperTextView tvLight
      , android.widget.TextView tvLunjin
      , android.widget.TextView tvModel
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBikebrand = ivBikebrand;
    this.ivTalkArrow = ivTalkArrow;
    this.ivTalkArrowBrand = ivTalkArrowBrand;
    this.ivTalkArrowLunjin = ivTalkArrowLunjin;
    this.ivTalkArrowModel = ivTalkArrowModel;
    this.rightBtn = rightBtn;
    this.rlBrand = rlBrand;
    this.rlLunjin = rlLunjin;
    this.rlModel = rlModel;
    this.rlName = rlName;
    this.swDefence = swDefence;
    this.swLight = swLight;
    this.tvBikebrand = tvBikebrand;
    this.tvBikename = tvBikename;
    this.tvDefence = tvDefence;
    this.tvDelete = tvDelete;
    this.tvLight = tvLight;
    this.tvLunjin = tvLunjin;
    this.tvModel = tvModel;
  }

  /**
   * Abstract, so the generated subclass decides how storing the variable interacts with rebinding.
   */
  public abstract void setView(@Nullable View view);

  /**
   * Returns the stored variable, not the binding's root; getRoot gives the inflated layout.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Default-component variant; with attachToRoot true the new view is added to root.
   */
  @NonNull
  public static ActivityEquipmentAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_equipment_add through inflateInternal and casts the result, relying on that
   * layout producing this binding type.
   */
  @NonNull
  @Deprecated
  public static ActivityEquipmentAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEquipmentAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_equipment_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityEquipmentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityEquipmentAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_equipment_add, null, false, component);
  }

  /**
   * Binds an existing view hierarchy of this layout, using the default component.
   */
  public static ActivityEquipmentAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result.
   */
  @Deprecated
  public static ActivityEquipmentAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEquipmentAddBinding)bind(component, view, R.layout.activity_equipment_add);
  }
}
