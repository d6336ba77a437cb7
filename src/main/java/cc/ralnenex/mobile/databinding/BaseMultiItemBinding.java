/*
 * Combines five bindings of included layouts into one binding: two HeaderBindingBase, two
 * DetailPanelBinding and one ItemInfoBinding, plus a @Bindable view variable. The constructor
 * stores each child binding and registers it as contained. A contained child routes its rebind
 * requests through this binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class BaseMultiItemBinding extends ViewDataBinding {
    @NonNull
    public final HeaderBindingBase firstItem;
    @NonNull
    public final DetailPanelBinding secondItem;
    @NonNull
    public final DetailPanelBinding thirdItem;
    @NonNull
    public final HeaderBindingBase fourthItem;
    @NonNull
    public final ItemInfoBinding fifthItem;

    @Bindable
    protected View boundView;

    protected BaseMultiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HeaderBindingBase firstItem,
        DetailPanelBinding secondItem,
        DetailPanelBinding thirdItem,
        HeaderBindingBase fourthItem,
        ItemInfoBinding fifthItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        // Each child is registered right after it is assigned. If setContainedBinding is skipped,
        // that child schedules its rebinds by itself, outside this binding's pass.
        setContainedBinding(this.firstItem);
        this.secondItem = secondItem;
        setContainedBinding(this.secondItem);
        this.thirdItem = thirdItem;
        setContainedBinding(this.thirdItem);
        this.fourthItem = fourthItem;
        setContainedBinding(this.fourthItem);
        this.fifthItem = fifthItem;
        setContainedBinding(this.fifthItem);
    }
}
