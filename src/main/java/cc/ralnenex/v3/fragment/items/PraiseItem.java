/*
 * Binds one Praise, given at construction, into an ItemLiveBinding list row. bindView sets row
 * margins by adapter position and shows the mention label only for the topic_reply2 and
 * live_reply2 object types. It binds the content object and its formatted creation time, and hides
 * the photo, link title and link content when their strings are null or blank. For topic_reply it
 * also strips bracketed markers from the object text before showing it.
 */
package cc.ralnenex.v3.fragment.items;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemLiveBinding;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.model.Praise;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

public class PraiseItem extends BaseItem<ItemLiveBinding> {
    private Praise praise;

    public Praise getPraise() {
        return praise;
    }

    public PraiseItem(Praise praise) {
        this.praise = praise;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_live;
    }

    @Override
    public void bindView(BaseItem<ItemLiveBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // The cast holds only when itemLl's own layout params are RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.itemLl.getLayoutParams();
        // Only the first row gets a 15dp top margin; every row gets a 15dp bottom margin, so rows
        // end up 15dp apart rather than 30dp.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            layoutParams.topMargin = ConvertUtils.dp2px(15f);
            layoutParams.bottomMargin = ConvertUtils.dp2px(15f);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = ConvertUtils.dp2px(15f);
        }
        // Any other object type hides the mention label, which clears the state a recycled holder
        // kept.
        if (praise.getObject_type().equals("topic_reply2") || praise.getObject_type().equals("live_reply2")) {
            //@我的
            holder.binding.tvCommentMe.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.binding.tvCommentMe.setVisibility(View.GONE);
        }
        holder.binding.setContent(praise.getContent());
        if (praise.getContent().getCreate_time() != null) {
            // Left unchanged when the creation time is null, so tvTime keeps its previous text.
            String time=Utils.DateStringToStringDay(praise.getContent().getCreate_time());
            holder.binding.tvTime.setText(time);
        }
        //图片
        holder.binding.ivPhoto.setVisibility(View.VISIBLE);
        // Each view is set VISIBLE first and hidden only on null or whitespace-only text, so every
        // bind decides visibility again.
        String ImaPath = praise.getContent().getImage_path();
        if (ImaPath == null || ImaPath.trim().equals("")) {
            holder.binding.ivPhoto.setVisibility(View.GONE);
        }
        holder.binding.tvTitle.setVisibility(View.VISIBLE);
        String linkTitle = praise.getContent().getLink_title();
        Log.i("DBG", "linkTitle=" + linkTitle);
        if (linkTitle == null || linkTitle.trim().equals("")) {
            holder.binding.tvTitle.setVisibility(View.GONE);
        }
        holder.binding.tvContent.setVisibility(View.VISIBLE);
        String linkContent = praise.getContent().getLink_content();
        Log.i("DBG", "linkContent=" + linkContent);
        if (linkContent == null || linkContent.trim().equals("")) {
            holder.binding.tvContent.setVisibility(View.GONE);
        }

        // Only topic_reply rewrites tvMessage.
        if (praise.getObject_type().equals("topic_reply")) {
            String objectContent1 = praise.getContent().getObject_content();
            Log.i("DBG", "objectContent1=" + objectContent1);
            // Removes every bracketed token made of the TopicDetailActivity_10 string followed by
            // digits. If that string were "T", then "[T12]nice" would become "nice".
            String objectContent2 = objectContent1.replaceAll("(\\[" + RalnenexApplication.getAppContext().getString(R.string.TopicDetailActivity_10) + "\\d+\\])", "");
            Log.i("DBG", "objectContent2=" + objectContent2);
            holder.binding.tvMessage.setText(objectContent2);
        } else if (praise.getObject_type().equals("live_reply")) {
        }
    }

}
