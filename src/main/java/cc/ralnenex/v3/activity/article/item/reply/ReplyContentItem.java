/*
 * One element of a reply's body in the nested reply list: a text segment or a photo, chosen by
 * which constructor is used. The text constructor sets mContent, which makes getType and
 * getLayoutRes pick the text layout; the photo constructor leaves it null and gets the photo
 * layout. bindView tells the two apart by the generated binding class, sizing and loading the
 * image and opening PhotoActivity for photos, or setting the text and opening the comment screen
 * through commentReply for text.
 */
package cc.ralnenex.v3.activity.article.item.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticleReplyContentBinding;
import cc.ralnenex.mobile.databinding.ItemArticleReplyPhotoBinding;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.activity.topic.TopicCommentActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.dto.article.ArticleReplyDto;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.model.vo.article.Photo;

import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class ReplyContentItem extends AbstractItem<ReplyContentItem, ReplyContentItem.ViewHolder> {
    private String mContent;
    private Photo mPhoto;
    private Activity activity;
    private ArticleReplyDto replyDto;
    /**
     * For photo items, the reply's collected image paths, handed to PhotoActivity as "urls".
     */
    private ArrayList<String> photoPathList;
    /**
     * Set, like replyDto, only by the text constructor; commentReply reads both and is wired only
     * on text items.
     */
    private Article.Header header;

    public ReplyContentItem(Activity activity, String content, ArticleReplyDto replyDto, Article.Header header) {
        this.activity = activity;
        this.mContent = content;
        this.replyDto = replyDto;
        this.header = header;
    }

    public ReplyContentItem(Activity activity, Photo photo, ArrayList<String> stringList) {
        this.activity = activity;
        this.mPhoto = photo;
        photoPathList = stringList;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }


    @Override
    public int getType() {
        // Returning the layout id as the type lets the adapter recycle holders separately for text
        // and photo rows.
        if (mContent != null) {
            return R.layout.item_article_reply_content;
        } else {
            return R.layout.item_article_reply_photo;
        }
    }

    @Override
    public int getLayoutRes() {
        if (mContent != null) {
            return R.layout.item_article_reply_content;
        } else {
            return R.layout.item_article_reply_photo;
        }
    }

    @Override
    public void bindView(ReplyContentItem.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);

        // The holder keeps a generic ViewDataBinding, so its concrete class tells which layout was
        // inflated.
        if (holder.mBinding instanceof ItemArticleReplyPhotoBinding) {
            ImageView photoImageView = ((ItemArticleReplyPhotoBinding) holder.mBinding).ivPhoto;
            //动态布局
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) photoImageView.getLayoutParams();
            // A ratio string such as "800:600" makes ConstraintLayout derive the image height from
            // its width, so the row has the photo's proportions before it loads.
            layoutParams.dimensionRatio = mPhoto.getWidth() + ":" + mPhoto.getHeight();
            photoImageView.setLayoutParams(layoutParams);

            // Loads the full image when a path exists, else the thumbnail; with neither, nothing
            // is loaded.
            if (mPhoto.getImagePath() != null) {
                PhotoTool.load(photoImageView, mPhoto.getImagePath());
            } else if (mPhoto.getThumbnail_path() != null) {
                PhotoTool.load(photoImageView, mPhoto.getThumbnail_path());
            }
            photoImageView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), PhotoActivity.class);
                Bundle bundle = new Bundle();
                // The tapped image goes as "url" with the same full-then-thumbnail preference;
                // "urls" is added only for a non-empty list.
                String content = mPhoto.getImagePath() != null ? mPhoto.getImagePath() : mPhoto.getThumbnail_path();
                bundle.putString("url", content);
                if (photoPathList != null && photoPathList.size() > 0) {
                    bundle.putStringArrayList("urls", photoPathList);
                }
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            });

        } else if (holder.mBinding instanceof ItemArticleReplyContentBinding) {
            ItemArticleReplyContentBinding binding = (ItemArticleReplyContentBinding) holder.mBinding;
            binding.setContent(mContent);

            holder.mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    commentReply(activity);
                }
            });
        }
    }

    protected void commentReply(Activity context) {
        Intent intent;
        intent = new Intent(context, TopicCommentActivity.class);
        // The comment screen gets the topic id, topic author name, is_fine flag, the reply's floor
        // number and the reply id; GuestBiz.startActivity performs the launch.
        intent.putExtra("topic_id", header.getId());
        intent.putExtra("topic_username", header.getUser().getName());
        intent.putExtra("is_fine", header.getIs_fine());
        intent.putExtra("floor", replyDto.getRowNumber());
        intent.putExtra("reply_id", replyDto.getId());
        GuestBiz.startActivity(context, intent);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewDataBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }
    }
}
