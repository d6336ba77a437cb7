package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.listener.LoadMoreListener;
import cc.ralnenex.v3.adapter.IPageDelegate;
import cc.ralnenex.v3.adapter.ShopProductGridAdapter;

import java.util.List;
import java.util.Map;

/**
 * The bike shop's product grid; cells are ShopProductGridAdapter's, and binding the last cell asks
 * the listener for the next page.
 */
public class ProductAdapter extends ShopProductGridAdapter {

    public ProductAdapter(Context context, List<Map<String, Object>> products, final LoadMoreListener listener) {
        super(context, products, new IPageDelegate() {
            @Override
            public void nextPage() {
                listener.onLoadMore();
            }
        });
    }
}
