/*
 * Shows one row per bike in a BikeData list in a RecyclerView, each row built from a data-binding
 * layout. onCreateViewHolder inflates the binding and keeps it on the holder; onBindViewHolder
 * marks the row's position as selected on the shared BikeData and binds a new BikeModel built from
 * it.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sportmain.BikeData;
import cc.ralnenex.v3.module.sportmain.BikeModel;

public class SportMainBikeAdapter extends RecyclerView.Adapter<SportMainBikeAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private BikeData mDatas;
    private Context context;

    public SportMainBikeAdapter(Context context, BikeData datas) {
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so mDatas must not be null.
        return mDatas.getBikeList().size();
    }

    @Override
    public void onBindViewHolder(SportMainBikeAdapter.ViewHolder holder, int position) {
        // Binding any row overwrites this shared index with that row's position, just before the
        // BikeModel is built from the same BikeData.
        mDatas.setCurrentSelectedIndex(position);
        // 5 is the generated binding variable id for the bike model
        holder.binding.setVariable(5, new BikeModel(mDatas, context));
        // Applies the new variable at once, so a recycled view shows this row's data before layout
        // instead of on the next frame.
        holder.binding.executePendingBindings();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_sportmain_bikerecycleview, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        // Kept on the holder so onBindViewHolder can set variables without looking the binding up
        // again.
        viewHolder.binding = binding;
        return viewHolder;
    }
}
