/*
 * Shows a list of data in RecyclerView with an optional header row before it and footer row after
 * it, every data row inflated from resourceId. getType maps an adapter position to header, item or
 * footer, onCreateViewHolder builds the matching holder, and onBindViewHolder hands item rows with
 * their data to the subclass's convert. Data indices are shifted by one when a header is set, and
 * each mutating method notifies RecyclerView at that shifted position.
 */
package com.selrerix.fastadapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T, H extends ViewHelper> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: the list given to the constructor, or a new empty one for null, is the
     * one every add, remove and replace changes.
     */
    protected List<T> datas;

    protected int resourceId;

    private View headView;
    private View footView;

    /**
     * Set alongside headView and footView by the add and remove view methods; add(List, boolean)
     * reads hasHeadView for its offset while the others test headView for null.
     */
    boolean hasHeadView;
    boolean hasFootView;
    protected Context mContext;
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = -1;

    public HeaderFooterAdapter(Context context, int resId, List<T> data) {

        if (data == null) {
            data = new ArrayList<>();
        }
        mContext = context;
        this.resourceId = resId;
        datas = data;
    }


    /**
     * 功能：控制RecyclerView的类型，Position为0时应该是headerView,Position为size+1时为footView。
     *
     * @param position
     * @return int
     */
    private int getType(int position) {
        // With 3 items, a header and a footer, positions 0 to 4 are header, item, item, item,
        // footer (footer at size + 1); without a header the footer sits at position 3, equal to
        // size, and with no data it takes position 0.
        int type = TYPE_ITEM;
        if (position == 0) {
            if (headView != null) {
                type = TYPE_HEADER;
            } else if (footView != null) {
                if (datas.size() == 0) {
                    type = TYPE_FOOTER;
                }
            }
        } else {
            if (position == datas.size()) {
                if (headView == null) {
                    type = TYPE_FOOTER;
                }
            } else if (position == datas.size() + 1) {
                type = TYPE_FOOTER;
            }
        }
        return type;
    }

    public T getDataItem(int position) {
        return datas.get(position);
    }

    public int getDataCount() {
        return datas.size();
    }

    public int getDataIndex(T value) {
        return datas.indexOf(value);
    }


    public void add(T value) {
        datas.add(value);
        // With a header and 2 items before the call, the new item is data index 2 at adapter
        // position 3.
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
        return getType(position);
    }

    public boolean hasFootView() {
        return hasFootView;
    }

    public boolean hasHeadView() {
        return hasHeadView;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Converts the adapter position back to a data index, so convert gets data starting
            // from index 0.
            position = position - (headView == null ? 0 : 1);
            convert(new ViewHelper(holder, position), datas.get(position));
        } else if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof FooterViewHolder) {

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored views instead of inflating, so those views
        // must be set when their type is requested.
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(footView);
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headView);
        }
        View view = LayoutInflater.from(mContext).inflate(resourceId, parent, false);
        return new ItemViewHolder(view);
    }


    protected abstract void convert(ViewHelper holder, T value);


    public void remove(T value) {
        int index = datas.indexOf(value);
        if (index >= 0) {
            // indexOf and remove both act on the first equal element, so index matches the removed
            // item.
            datas.remove(value);
            notifyItemRemoved(index + (headView == null ? 0 : 1));
        }
    }

    public void removeFootView() {
        hasFootView = false;
        footView = null;
        notifyDataSetChanged();
    }

    public void removeHeadView() {
        hasHeadView = false;
        headView = null;
        notifyDataSetChanged();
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
            // With a header and 2 existing items, 3 new ones are announced at adapter positions 3
            // to 5.
            notifyItemRangeInserted(formerSize + (hasHeadView ? 1 : 0), value.size());
        } else {
            notifyDataSetChanged();
        }

    }


    public void remove(int index, int size) {
        // Removes data indices index to index + size - 1 and ignores a range past the end; for
        // index 1 and size 2 with a header, adapter positions 2 and 3 are reported.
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
