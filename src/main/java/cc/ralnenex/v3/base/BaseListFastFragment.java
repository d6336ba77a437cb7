/*
 * Builds a FastAdapter wrapped around one ItemAdapter, with multi-select on and this fragment as
 * the click and long-click listener. It also offers add, remove and lookup helpers on that item
 * list. onActivityCreated uses both mItemAdapter and mFastAdapter, so getAdapter must have created
 * them by then. onActivityCreated also applies the comparator and restores selection and expanded
 * state from the bundle, which onSaveInstanceState writes back.
 */
package cc.ralnenex.v3.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.Comparator;
import java.util.List;

public abstract class BaseListFastFragment<T, V extends ViewDataBinding> extends
        BaseFastFragment<T, V> implements FastAdapter.OnClickListener, FastAdapter.OnLongClickListener {

    public FastAdapter mFastAdapter;
    public ItemAdapter mItemAdapter;
    private Comparator mComparator;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mComparator = getComparator();
        // A subclass can return null from getComparator to skip sorting.
        if (mComparator != null) {
            mItemAdapter.withComparator(mComparator);
        }

        //you need to save and restore the selections AND expanded states
        mFastAdapter.withSavedInstanceState(savedInstanceState);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    @Override
    public AbstractAdapter getAdapter() {
        //create the managing FastAdapter
        mFastAdapter = new FastAdapter();
        mFastAdapter.withSelectable(true);
        mFastAdapter.withMultiSelect(true);
        // Long clicks do not toggle selection, so they are left to onLongClick.
        mFastAdapter.withSelectOnLongClick(false);

        //create our adapters
        mItemAdapter = new ItemAdapter();

        //set the click listeners on the FastAdapter
        mFastAdapter.withOnClickListener(this);
        mFastAdapter.withOnLongClickListener(this);

        // The wrapped ItemAdapter is what the fragment hands out as its adapter.
        return mItemAdapter.wrap(mFastAdapter);
    }

    public void addItem(List<? extends IItem> items) {
        mItemAdapter.add(items);
    }

    public void addItem(int position, IItem item) {
        mItemAdapter.add(position, item);
    }

    public void addItem(IItem item) {
        mItemAdapter.add(item);
    }

    public void removeItem(int position) {
        mItemAdapter.remove(position);
    }

    public void removeItem(IItem item) {
        // Removal works by position, so the item is first located in the adapter.
        int adapterPosition = mItemAdapter.getAdapterPosition(item);
        mItemAdapter.remove(adapterPosition);
    }

    @Override
    public void clear(){
        mItemAdapter.clear();
    }

    public IItem getItem(int position){
        return mItemAdapter.getItem(position);
    }

    public int getItemCount() {
        return mItemAdapter.getItemCount();
    }

    public Comparator getComparator(){
        return (item, t1) -> 1;
    }

    public ItemAdapter getItemAdapter() {
        return mItemAdapter;
    }

    public void notifyDataSetChanged(){
        mItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        //add the values which need to be saved from the adapter to the bundle
        super.onSaveInstanceState(mFastAdapter.saveInstanceState(savedInstanceState));
    }

    @Override
    public boolean onLongClick(View v, IAdapter adapter, IItem item, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
