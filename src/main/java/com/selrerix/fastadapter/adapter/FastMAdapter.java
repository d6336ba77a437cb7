/*
 * Fixes the helper type of the key-based multi-layout adapter to FastAdapterHelper, so subclasses
 * supply only the data type, getType and convert.
 */
package com.selrerix.fastadapter.adapter;

import android.content.Context;

import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.List;

/**
 * RecyclerView适配器
 *
 * 注意View的绑定数据,T为数据源类,H为FastHelper
 * */

public abstract class FastMAdapter<T> extends BaseMFastAdapter<T,FastAdapterHelper> {


    /**
     * 构造方法
     */
    public FastMAdapter(Context context, List<KeyLayout> resourceId, List<T> datas) {
        super(context, resourceId, datas);
    }
}
