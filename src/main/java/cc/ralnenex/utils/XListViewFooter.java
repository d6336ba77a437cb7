package cc.ralnenex.utils;

import android.content.Context;

import cc.ralnenex.view.FooterView;

/**
 * The load-more footer of XListView: the same footer as the other XListView's.
 */
public class XListViewFooter extends FooterView {

    public XListViewFooter(Context context) {
        super(context);
    }
}
