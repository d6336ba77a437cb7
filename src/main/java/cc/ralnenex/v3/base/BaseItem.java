/*
 * Connects FastAdapter list items to data-binding layouts. Each item's layout resource doubles as
 * its view type. The inner view holder keeps the binding made from the inflated view, and
 * subclasses fill that binding.
 */
package cc.ralnenex.v3.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.AbstractItem;

public abstract class BaseItem<V extends ViewDataBinding> extends AbstractItem<BaseItem<V>, BaseItem<V>.ViewHolder> {

    @Override
    public int getType() {
        // Using the layout id as the type lets items that share a layout reuse each other's
        // recycled holders.
        return getLayoutRes();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public V binding;

        public ViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

    }

    @Override
    public BaseItem<V>.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }
}
