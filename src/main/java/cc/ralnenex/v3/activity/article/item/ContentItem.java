/*
 * Represents one body piece of the article list, either a run of text or a single photo, depending
 * on which constructor built it. The two cases report different view types and layouts. bindView
 * checks the binding class to fill either the text view or the photo view. For a photo it sets the
 * aspect ratio, loads the image and opens PhotoActivity on tap. setLast marks the final piece so
 * it gets bottom padding.
 */
package cc.ralnenex.v3.activity.article.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticleContentBinding;
import cc.ralnenex.mobile.databinding.ItemArticlePhotoBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.vo.article.Photo;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class ContentItem  extends AbstractItem<ContentItem,ContentItem.ViewHolder> {
    private Photo mPhoto;
    private String mContent;
    /**
     * All image paths of the article, passed to the viewer as "urls" so it can page through them.
     */
    private ArrayList<String> photoPathList;

    /**
     * True only for the final body piece; controls the bottom padding in bindView.
     */
    private boolean isLast;

    /**
     * Content must be non-null: a null string would make the item pick the photo layout with no
     * photo set.
     */
    public ContentItem(String content) {
        mContent = content;
    }

    public ContentItem(Photo photo, ArrayList<String> photoPathList) {
        mPhoto = photo;
        this.photoPathList=photoPathList;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        // Text and photo items get distinct view types, so a holder bound to one layout is never
        // reused for the other.
        return mContent != null ? R.layout.item_article_content : R.layout.item_article_photo;
    }

    @Override
    public int getLayoutRes() {
        return mContent != null ? R.layout.item_article_content : R.layout.item_article_photo;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        if (holder.mBinding instanceof ItemArticlePhotoBinding) {
            ImageView ivPhoto=((ItemArticlePhotoBinding) holder.mBinding).ivPhoto;
            ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) ivPhoto.getLayoutParams();
            // The ratio string is "width:height", e.g. 800 by 600 gives "800:600", letting the
            // constraint layout size the image to the photo's shape.
            layoutParams.dimensionRatio=mPhoto.getWidth()+":"+mPhoto.getHeight();
            ivPhoto.setLayoutParams(layoutParams);
            // Prefers the full image path and falls back to the thumbnail; with neither, nothing
            // is loaded into the view.
            if(mPhoto.getImagePath() != null) {
                PhotoTool.load(ivPhoto, mPhoto.getImagePath());
            }else if(mPhoto.getThumbnail_path() != null){
                PhotoTool.load(ivPhoto, mPhoto.getThumbnail_path());
            }
            ivPhoto.setOnClickListener(v -> {
                Intent intent=new Intent(v.getContext(), PhotoActivity.class);
                Bundle bundle=new Bundle();
                // Uses the same full-path-then-thumbnail choice as the load above, so the viewer
                // opens the picture that was shown.
                bundle.putString("url",mPhoto.getImagePath() != null ? mPhoto.getImagePath() : mPhoto.getThumbnail_path());
                // "urls" is added only when the path list has entries; otherwise the viewer gets
                // just the single "url".
                if(photoPathList!=null&&photoPathList.size()>0) {
                    bundle.putStringArrayList("urls",photoPathList);
                }
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            });


        }else if(holder.mBinding instanceof ItemArticleContentBinding){
            ((ItemArticleContentBinding) holder.mBinding).tvContent.setAllPropertyText(mContent);
        }
        View view = holder.mBinding.getRoot();

        // Bottom padding is set on every bind, 10dp for the last piece and 0 otherwise, because
        // recycled holders would keep the previous item's padding.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),view.getPaddingRight(), isLast?DensityUtil.dip2px(10):0);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewDataBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            // The binding is kept as the generic type since one holder class serves both layouts;
            // bindView tells them apart with instanceof.
            mBinding = DataBindingUtil.bind(view);
        }
    }
}
