/*
 * Shows a list of data in RecyclerView with an optional header and footer row, like
 * HeaderFooterAdapter, but lets each data row use one of several layouts. The subclass's getType
 * picks a view type for an adapter position, which onCreateViewHolder uses as an index into
 * resourceIds; header and footer take negative types to stay apart from those indexes. Item rows
 * are bound through convert with the data at the header-shifted index and the type again from
 * getType.
 */
package com.selrerix.fastadapter.g;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrerix.fastadapter.FooterViewHolder;
import com.selrerix.fastadapter.HeaderViewHolder;
import com.selrerix.fastadapter.ItemViewHolder;
import com.selrerix.fastadapter.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiLayoutAdapter<T, H extends ViewHelper> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> datas;

    /**
     * Indexed by the values getType returns, so those must lie from 0 to resourceIds.size() - 1.
     */
    protected List<Integer> resourceIds;

    private View headView;
    private View footView;

    public boolean hasHeadView;
    public boolean hasFootView;
    protected Context mContext;
    private final static int TYPE_HEADER = -1;
    private final static int TYPE_FOOTER = -2;

    public MultiLayoutAdapter(Context context, List<Integer> resIds, List<T> data) {

        if (data == null) {
            data = new ArrayList<>();
        }
        mContext = context;
        this.resourceIds = resIds;
        datas = data;
    }

    /**
     * Receives the raw adapter position, counting the header row, from both getItemViewType and
     * onBindViewHolder.
     */
    protected abstract int getType(int positon);


    public void add(T value) {
        datas.add(value);
        notifyItemInserted(datas.size() - 1 + (headView == null ? 0 : 1));
    }

    public void addFootView(View vFooter) {
        hasFootView = true;
        footView = vFooter;
    }

    public void addHeadView(View vHeader) {
        hasHeadView = true;
        headView = vHeader;

    }


    @Override
    public int getItemCount() {
        return datas.size() + (headView != null ? 1 : 0) + (footView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {


        // Position 0 is the header when one is set, or the footer when there is no header and no
        // data; otherwise it falls through to getType.
        if (position == 0) {
            if (headView != null) {
                return TYPE_HEADER;
            } else if (footView != null) {
                if (datas.size() == 0) {
                    return TYPE_FOOTER;
                }
            }
        } else {


            // With no header the footer sits at the position equal to the data size; with a header
            // that position is the last data row and the footer moves to size + 1. For 2 items and
            // a header, positions 0 to 3 are header, item, item, footer.
            if (position == datas.size()) {
                if (headView != null) {
                    Log.e("XXX","item");
                    return getType(position);
                } else {
                    return TYPE_FOOTER;
                }

            } else if (position == datas.size() + 1) {
                return TYPE_FOOTER;
            } else {
                return getType(position);
            }
        }


        return getType(position);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof FooterViewHolder) {

        } else {
            // Any holder that is not header or footer is an item; its data index drops the header
            // offset while getType and ViewHelper get the unshifted position.
            convert(new ViewHelper(holder, position), datas.get(position - (headView == null ? 0 : 1)), getType(position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(footView);
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headView);
        }
        View view = LayoutInflater.from(mContext).inflate(resourceIds.get(viewType), parent, false);
        return new ItemViewHolder(view);
    }

    protected abstract void convert(ViewHelper holder, T value, int type);

    public void remove(T value) {
        int index = datas.indexOf(value);
        if (index >= 0) {
            datas.remove(value);
            notifyItemRemoved(index + (headView == null ? 0 : 1));
        }
    }

    public void replace(int index, T value) {
        if (index < datas.size()) {
            datas.set(index, value);
            notifyDataSetChanged();
        }
    }

    public void replaceAll(List<T> value) {

        datas.clear();
        datas.addAll(value);

        notifyDataSetChanged();
    }

    public void add(List<T> value) {
        add(value, false);

    }

    public void add(List<T> value, boolean animated) {
        int formerSize = datas.size();
        datas.addAll(value);
        if (animated) {
            notifyItemRangeInserted(formerSize + (hasHeadView ? 1 : 0), value.size());
        } else {
            notifyDataSetChanged();
        }

    }

    public void remove(int index, int size) {
        // A negative start or a range reaching past the end is ignored.
        if (index >= 0 && (index + size) <= datas.size()) {
            datas.subList(index, index + size).clear();
            notifyItemRangeRemoved(index + (headView == null ? 0 : 1), size);
        }
    }

    public void remove(int index) {
        if (index >= 0) {
            datas.remove(index);
            notifyItemRemoved(index + (headView == null ? 0 : 1));
        }

    }


}
