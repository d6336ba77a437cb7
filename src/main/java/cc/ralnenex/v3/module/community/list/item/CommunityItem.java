/*
 * Fills one recycled community list row from a CommunityItemData and opens ArticleActivity when
 * the row is tapped. bindView first resets every view it touches to a hidden, empty or placeholder
 * state, then shows only the parts the data actually provides. This order matters because a reused
 * row would otherwise keep images, texts or selection left over from an earlier entry.
 */
package cc.ralnenex.v3.module.community.list.item;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ProfileBindingBase;
import cc.ralnenex.utils.ResourceUtils;
import cc.ralnenex.utils.UrlHelper;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.module.community.list.CommunityBiz;
import cc.ralnenex.v3.module.community.list.model.CommunityItemData;

import java.util.List;

public class CommunityItem extends BaseItem<ProfileBindingBase> {
    /**
     * Set by the constructor; read by bindView and, later, by the click listener at tap time.
     */
    CommunityItemData data;

    public CommunityItem(CommunityItemData data) {
        this.data = data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.v3_listview_topic;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Each image and the follow layout start hidden with a gray placeholder, so an entry
        // without a path never shows a previous row's picture.
        holder.binding.layoutFollow.setVisibility(View.GONE);
        holder.binding.textCount.setVisibility(View.GONE);
        holder.binding.coverImage.setVisibility(View.GONE);
        holder.binding.coverImage.setImageResource(R.color.u2_gray_e5);
        if (data.getImage_path() != null) {
            holder.binding.layoutFollow.setVisibility(View.VISIBLE);
            holder.binding.coverImage.setVisibility(View.VISIBLE);
            holder.binding.coverImage.loadFromUrlWithTag(data.getImage_path());
        }
        holder.binding.bannerImage.setImageResource(R.color.u2_gray_e5);
        holder.binding.bannerImage.setVisibility(View.GONE);
        if (data.getImage_path2() != null) {
            holder.binding.bannerImage.setVisibility(View.VISIBLE);
            holder.binding.bannerImage.loadFromUrlWithTag(data.getImage_path2());
        }
        holder.binding.thumbImage.setImageResource(R.color.u2_gray_e5);
        holder.binding.thumbImage.setVisibility(View.GONE);
        if (data.getImage_path3() != null) {
            holder.binding.thumbImage.setVisibility(View.VISIBLE);
            holder.binding.thumbImage.loadFromUrlWithTag(data.getImage_path3());
        }
        // The count text appears only when all three image slots are filled and more images exist.
        // For example, with three paths set and image_count 5, it reads the Altogether string,
        // then 5, then the Zhang string. With image_count 3 it stays hidden.
        if (data.getImage_path() != null && data.getImage_path2() != null && data.getImage_path3() != null && data.getImage_count() > 3) {
            holder.binding.textCount.setVisibility(View.VISIBLE);
            holder.binding.textCount.setText(ResourceUtils.getString(R.string.Altogether) + data.getImage_count() + ResourceUtils.getString(R.string.Zhang));
        }
        holder.binding.textSign.setVisibility(View.GONE);
        // Only the first content part returned by CommunityBiz is shown; a null or whitespace-only
        // result leaves the sign text hidden.
        if (data.getContent() != null) {
            String firstContent = CommunityBiz.getFirstContent(data.getContent());
            if (firstContent != null && !firstContent.trim().equals("")) {
                holder.binding.textSign.setVisibility(View.VISIBLE);
                holder.binding.textSign.setText(firstContent);
            }
        }
        holder.binding.avatarImage.setImageResource(R.drawable.avator_circle);
        if (data.getAvatar_path() != null) {
            holder.binding.avatarImage.loadCirclePicFromUrl(data.getAvatar_path());
        }
        holder.binding.textBadge.setText("");
        if (data.getUser_name() != null) {
            holder.binding.textBadge.setText(data.getUser_name());
        }
        // The title view is made visible first and hidden again only when the title is null, which
        // undoes a GONE left by a reused row.
        holder.binding.textDistance.setVisibility(View.VISIBLE);
        if (data.getTitle() != null) {
            holder.binding.textDistance.setText(data.getTitle());
        } else {
            holder.binding.textDistance.setVisibility(View.GONE);
        }
        holder.binding.textFollow.setText("");
        if (data.getPraise_count() != null) {
            holder.binding.textFollow.setText(data.getPraise_count());
        }
        holder.binding.textName.setText("");
        if (data.getBrowse_count() != null) {
            holder.binding.textName.setText(data.getBrowse_count());
        }
        // imageMore is selected only when user_gender is exactly "2"; null or any other value
        // leaves it unselected.
        holder.binding.imageMore.setSelected(false);
        if (data.getUser_gender() != null) {
            if (data.getUser_gender().equals("2")) {
                holder.binding.imageMore.setSelected(true);
            }
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            // Rapid repeated taps are dropped so the article screen is not started twice.
            if (UrlHelper.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(v.getContext(), ArticleActivity.class);
            // REORDER_TO_FRONT brings an ArticleActivity already in the task forward instead of
            // stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("board", "");
            intent.putExtra("id", data.getTarget_id());
            v.getContext().startActivity(intent);
        });
    }
}
