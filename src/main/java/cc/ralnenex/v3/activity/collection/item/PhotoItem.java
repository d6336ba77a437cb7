/*
 * Grid cell for one image of a dynamic; binding loads the image's mini path into the cell's
 * ImageView with Picasso.
 */
package cc.ralnenex.v3.activity.collection.item;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemPhotoBinding;
import cc.ralnenex.v3.model.dto.dynamic.Dynamic;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoItem extends AbstractItem<PhotoItem, PhotoItem.ViewHolder> {
    Dynamic.ContentBean.ImagesBean mPhoto;

    public PhotoItem(Dynamic.ContentBean.ImagesBean photo) {
        this.mPhoto = photo;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // fit() sizes the request to the ImageView's measured bounds and centerCrop() fills them,
        // cropping the overflow. For a dynamic's first image, DynamicItem has already set the mini
        // path to the full image path.
        Picasso.with(holder.mBinding.ivPhoto.getContext()).load(mPhoto.getMini_image_path())
                .fit()
                .centerCrop()
                .into(holder.mBinding.ivPhoto);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo;
    }

    @Override
    public int getType() {
        // The layout id serves as the view type, as in DynamicItem.
        return R.layout.item_photo;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ItemPhotoBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

    }
}
