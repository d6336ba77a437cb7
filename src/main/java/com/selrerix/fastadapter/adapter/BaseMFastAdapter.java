/*
 * Binds a list to a RecyclerView where each item picks its layout by a string key. getType gives
 * the key for a position, and getItemViewType turns it into that key's index in the KeyLayout
 * list. onCreateViewHolder inflates the layout at that index, and onBindViewHolder hands a fresh
 * helper, the item and its key to convert.
 */
package com.selrerix.fastadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器
 * <p>
 * 注意View的绑定数据,T为数据源类,H为FastHelper
 */

public abstract class BaseMFastAdapter<T, H extends FastAdapterHelper> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<KeyLayout> resourceIds;
    protected List<T> datas;
    /**
     * Keys are kept in the same order as resourceIds, so a key's index is also the index of its
     * layout.
     */
    List<String> keys=new ArrayList<>();

    /**
     * 构造方法
     */
    public BaseMFastAdapter(Context context, List<KeyLayout>resourceId, List<T> datas) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing;
        // resourceId must not be null because it is iterated.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        for (KeyLayout k:resourceId){
            keys.add(k.key);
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
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // indexOf returns the first match: with keys "text" and "image" and getType giving
        // "image", the view type is 1, and a repeated key maps to its first entry.
        return keys.indexOf(getType(position));
    }
    protected abstract String getType(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is used directly as an index into resourceIds, which works because keys shares
        // its order.
        View view = LayoutInflater.from(mContext).inflate(resourceIds.get(viewType).layoutId, parent, false);
        com.selrerix.fastadapter.VHItem viewHolder = new com.selrerix.fastadapter.VHItem(view);
        return viewHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A new helper wraps the holder on every bind, and getType is called again to pass convert
        // the key that picked the layout.
        convert((H) new FastAdapterHelper(holder, position), datas.get(position),getType(position));
    }

    /**
     * 抽象的绑定数据方法
     *
     * @param helper   ViewHolder
     * @param data     数据
     * @param key     类型
     */
    @SuppressWarnings("unchecked")
    protected abstract void convert(H helper, T data, String key);

}
