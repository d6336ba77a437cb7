/*
 * MultiLayoutAdapter with its helper type fixed to ViewHelper; subclasses still supply getType and
 * convert, with layouts coming from resIds.
 */
package com.selrerix.fastadapter.g;

import android.content.Context;

import com.selrerix.fastadapter.ViewHelper;

import java.util.List;

public abstract class  SimpleMultiLayoutAdapter<T> extends MultiLayoutAdapter<T, ViewHelper> {


    public SimpleMultiLayoutAdapter(Context context, List<Integer> resIds, List<T> data) {
        super(context, resIds, data);
    }


}
