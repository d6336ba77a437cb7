/*
 * HeaderFooterAdapter with its helper type fixed to ViewHelper; subclasses still implement convert
 * for each data row.
 */
package com.selrerix.fastadapter;

import android.content.Context;

import java.util.List;

public abstract class  SingleLayoutAdapter<T> extends HeaderFooterAdapter<T, ViewHelper> {


    public SingleLayoutAdapter(Context context, int resId, List<T> data) {
        super(context, resId, data);

    }


}
