package com.selrerix.fastadapter.mutiadapter;

import android.content.Context;

import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.List;

/**
 * RecyclerView适配器
 * <p>
 * 注意View的绑定数据,T为数据源类,H为FastHelper
 * <p>
 * 使用API : add(), remove() 和 replace() 等等进一步穿件动画切换效果
 */

public abstract class FastMultiAdapter<T> extends BaseMultiFastAdapter<T, FastAdapterHelper> {

    /**
     * 构造方法
     */
    public FastMultiAdapter(Context context, List<Integer> resourceId, List<T> datas) {
        // Fixes H to FastAdapterHelper. resourceId entries are layouts indexed by the value
        // getType returns.
        super(context, resourceId, datas);
    }
}
