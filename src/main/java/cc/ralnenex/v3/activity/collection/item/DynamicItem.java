/*
 * List row for one dynamic. Binding puts the dynamic on the row layout and, when it has images,
 * fills a nested RecyclerView grid with one PhotoItem per image. The grid's column count depends
 * on the image count. Because rows are recycled, each bind replaces the grid's layout manager,
 * spacing decoration and adapter.
 */
package cc.ralnenex.v3.activity.collection.item;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemDynamicBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.model.dto.dynamic.Dynamic;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class DynamicItem extends AbstractItem<DynamicItem, DynamicItem.ViewHolder> {
    private static final String TAG = "DynamicItem";
    private Dynamic mDynamic;
    /**
     * Context used to build the grid's layout managers.
     */
    private Context mContent;

    public DynamicItem(Context content, Dynamic dynamic) {
        this.mDynamic = dynamic;
        this.mContent = content;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.mBinding.setDynamic(mDynamic);
        // A null image list skips the grid setup entirely; an empty list still builds a grid with
        // no photos.
        List<Dynamic.ContentBean.ImagesBean> imagesBeanList = mDynamic.getContent().getImages();
        if (imagesBeanList != null) {
            List<PhotoItem> photoItems = new ArrayList<>();
            for (Dynamic.ContentBean.ImagesBean t : imagesBeanList) {
                photoItems.add(new PhotoItem(t));
                // This is true only right after the first image is added, so only the first
                // image's mini path is overwritten with its full path. It changes the Dynamic data
                // itself, and PhotoItem then loads the full image for that cell.
                if (photoItems.size() == 1) {
                    t.setMini_image_path(t.getImage_path());
                }
            }

            GridLayoutManager manager;
            // One image fills the row, two or four images use two columns (four gives a 2x2 grid),
            // and any other count, such as three or five, uses three columns.
            if (imagesBeanList.size() == 1) {
                manager = new GridLayoutManager(mContent, 1);
            } else if (imagesBeanList.size() == 2 || imagesBeanList.size() == 4) {
                manager = new GridLayoutManager(mContent, 2);
            } else {
                manager = new GridLayoutManager(mContent, 3);
            }

            SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(4f));
            holder.mBinding.recyclerView.setLayoutManager(manager);
            // drop the decoration left over from a previous bind, if any
            RecyclerView.ItemDecoration itemDecorationAt = holder.mBinding.recyclerView.getItemDecorationCount() > 0
                    ? holder.mBinding.recyclerView.getItemDecorationAt(0) : null;
            if (itemDecorationAt != null) {
                holder.mBinding.recyclerView.removeItemDecoration(itemDecorationAt);
            }
            holder.mBinding.recyclerView.addItemDecoration(decoration);
            ItemAdapter<PhotoItem> itemAdapter = new ItemAdapter<>();
            // A fresh adapter on each bind keeps photos of a previously bound dynamic out of this
            // row.
            holder.mBinding.recyclerView.setAdapter(itemAdapter.wrap(new FastAdapter()));
            itemAdapter.add(photoItems);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_dynamic;
    }

    @Override
    public int getType() {
        // The layout resource id doubles as the view type, so every DynamicItem shares one type.
        return R.layout.item_dynamic;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDynamicBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

    }

}
