/*
 * Binds a list to a RecyclerView with an optional header view before the items and an optional
 * footer view after them. Positions map to the header type, the footer type or the subclass's
 * getType. Header and footer holders wrap the supplied views, while other types index resourceIds
 * for a layout. Binding skips header and footer holders and shifts the data index by one when a
 * header exists, and each add, remove and replace call edits the stored list and then notifies
 * RecyclerView with the same shift.
 */
package com.selrerix.fastadapter.mutiadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.VHFooter;
import com.selrerix.fastadapter.VHHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器
 *
 * 注意View的绑定数据,T为数据源类,H为FastHelper
 *
 * 使用API : add(), remove() 和 replace() 等等进一步穿件动画切换效果
 * */

public  abstract class BaseMultiFastAdapter<T, H extends FastAdapterHelper> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set to true by addHeadView and addFootView; counts and type choices test the views
     * themselves, while add(List, boolean) uses hasHeadView for its offset.
     */
    public boolean hasHeadView;
    public boolean hasFootView;
    /**
     * Negative, so neither can equal an index into resourceIds.
     */
    private final static int TYPE_HEADER = -1;
    private final static int TYPE_FOOTER = -2;
    protected Context mContext;
    protected List<Integer> resourceIds;
    protected List<T> datas;

    /**
     * 构造方法
     */
    public BaseMultiFastAdapter(Context context, List<Integer> resourceId, List<T> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mContext = context;
        this.resourceIds = resourceId;
        this.datas = datas;
    }

    /**
     * 得到Item数量
     */
    @Override
    public int getItemCount() {
        // Example: three items plus a header and a footer give five positions.
        return datas.size() + (headView == null ? 0 : 1) + (footView == null ? 0 : 1);
    }

    protected abstract int getType(int position);

    @Override
    public int getItemViewType(int position) {
        // Trace with a header, a footer and three items: position 0 is the header, 3 equals
        // datas.size() but a header exists so getType(3) is used, and 4 is the footer. Without a
        // header, position 3 is the footer. getType always receives the adapter position, header
        // included.
        if (position == 0) {
            if (headView != null) {
                return TYPE_HEADER;
            } else {
                // With no header and an empty list, the footer is the only position.
                if (footView != null && datas.size() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return getType(position);
                }
            }
        } else if (position == datas.size()) {
            if (headView == null) {
                return TYPE_FOOTER;
            } else {
                Log.e("XXX", "item");
                return getType(position);
            }
        } else if (position == datas.size() + 1) {
            return TYPE_FOOTER;
        }
        return getType(position);
    }

    private View footView;
    private View headView;

    /**
     * Neither setter notifies the RecyclerView, so the view must be set before the adapter shows
     * data or the adapter refreshed afterwards.
     */
    public void addFootView(View footView) {
        hasFootView = true;
        this.footView = footView;
    }

    public void addHeadView(View headView) {
        hasHeadView = true;
        this.headView = headView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders reuse the single stored view instead of inflating one.
        if (viewType == TYPE_FOOTER) {
            return new VHFooter(footView);
        }
        if (viewType == TYPE_HEADER) {
            return new VHHeader(headView);
        }
        View view = LayoutInflater.from(mContext).inflate(resourceIds.get(viewType), parent, false);
        com.selrerix.fastadapter.VHItem viewHolder = new com.selrerix.fastadapter.VHItem(view);
        return viewHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof VHHeader) && !(holder instanceof VHFooter)) {

            // With a header, position 1 binds datas.get(0).
            convert((H) new FastAdapterHelper(holder, position), datas.get(position - (headView == null ? 0 : 1)), getType(position));
        }
    }

    /**
     * 抽象的绑定数据方法
     *
     * @param helper   ViewHolder
     * @param data     数据
     * @param viewType 类型
     */
    @SuppressWarnings("unchecked")
    protected abstract void convert(H helper, T data, int viewType);


    /**
     * 动态更新数据源
     *
     * @param datas 数据源
     */
    public void replaceAll(List<T> datas) {
        // The stored list itself is cleared and refilled, so the list given to the constructor
        // changes too, and then everything is redrawn.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 在指定位置替换数据源中的数据
     *
     * @param index 需要替换数据的位置
     * @param t     目标数据
     */
    public void replace(int index, T t) {
        // Indexes at or past the end are ignored.
        if (index < datas.size()) {
            this.datas.set(index, t);
            notifyDataSetChanged();
        }
    }

    /**
     * 在数据源中添加数据
     *
     * @param data 添加新数据
     */
    public void add(T data) {
        datas.add(data);
        // With a header and two items, the new third item is at data index 2 and adapter position
        // 3.
        notifyItemInserted(datas.size() - 1 + (headView == null ? 0 : 1));
    }


    /**
     * 从数据源中删除数据
     *
     * @param data 需要删除的数据
     */
    public void remove(T data) {
        // indexOf and remove(Object) both act on the first equal element, so the notified position
        // matches the removed one; data not in the list is ignored.
        int position = datas.indexOf(data);
        if (position >= 0) {
            datas.remove(data);
            notifyItemRemoved(position + (headView == null ? 0 : 1));
        }
    }

    public void add(List<T> data) {
        add(data,false);
    }

    /**
     * 新增一个列表的数据
     *
     * @param isAnimator 是否添加动画
     */
    public void add(List<T> data, boolean isAnimator) {
        // The old size marks where new items begin: with 5 items and a header, three new items are
        // announced at positions 6 to 8.
        int size = this.datas.size();
        this.datas.addAll(data);
        if (isAnimator)
            notifyItemRangeInserted(size + (hasHeadView?1:0), data.size());
            else
            notifyDataSetChanged();
    }

    /**
     * 删除指定位置的数据
     *
     * @param positionStart 删除的开始位置
     * @param itemCount     需要删除的数量
     */
    public void remove(int positionStart, int itemCount) {
        // Ranges starting below zero or running past the end are rejected; clearing the subList
        // view removes the range from datas in place.
        if (positionStart < 0 || positionStart + itemCount > datas.size())
            return;

        datas.subList(positionStart, positionStart + itemCount).clear();
        notifyItemRangeRemoved(positionStart + (headView == null ? 0 : 1), itemCount);
    }

    /**
     * 删除指定位置的数据
     *
     * @param position 需要删除数据的位置
     */
    public void remove(int position) {
        // Negative positions are ignored; the notified position adds one for a header.
        if (position < 0)
            return;
        datas.remove(position);
        notifyItemRemoved(position + (headView == null ? 0 : 1));
    }
}
