package com.selrerix.fastadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout RecyclerView adapter with an optional header and footer view. Each data row is
 * inflated from the layout given to the constructor and bound in convert.
 */
public abstract class FastAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = -1;

    protected Context mContext;
    protected int resourceId;
    protected List<T> datas;

    private View headView;
    private View footView;

    public FastAdapter(Context context, int resId, List<T> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        mContext = context;
        resourceId = resId;
        datas = data;
    }

    protected abstract void convert(FastAdapterHelper helper, T item);

    public void addHeadView(View view) {
        headView = view;
    }

    public void addFootView(View view) {
        footView = view;
    }

    public boolean hasHeadView() {
        return headView != null;
    }

    public boolean hasFootView() {
        return footView != null;
    }

    private int headCount() {
        return headView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return datas.size() + headCount() + (footView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new VHHeader(headView);
        } else if (viewType == TYPE_FOOTER) {
            return new VHFooter(footView);
        }
        return new VHItem(LayoutInflater.from(mContext).inflate(resourceId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHHeader || holder instanceof VHFooter) {
            return;
        }
        int index = position - headCount();
        convert(new FastAdapterHelper(holder, index), datas.get(index));
    }

    public void add(T value) {
        datas.add(value);
        notifyItemInserted(datas.size() - 1 + headCount());
    }

    public void add(List<T> values) {
        datas.addAll(values);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> values) {
        datas.clear();
        datas.addAll(values);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        if (index >= 0 && index < datas.size()) {
            datas.remove(index);
            notifyItemRemoved(index + headCount());
        }
    }
}
