package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.listener.LoadMoreListener;
import cc.ralnenex.v3.adapter.IPageDelegate;
import cc.ralnenex.v3.adapter.ShopPhotoGridAdapter;

import java.util.List;
import java.util.Map;

/**
 * The bike shop's photo grid; cells are ShopPhotoGridAdapter's, and binding the last cell asks the
 * listener for the next page.
 */
public class PhotoAdapter extends ShopPhotoGridAdapter {

    public PhotoAdapter(Context context, List<Map<String, Object>> photos, final LoadMoreListener listener) {
        super(context, photos, new IPageDelegate() {
            @Override
            public void nextPage() {
                listener.onLoadMore();
            }
        });
    }
}
