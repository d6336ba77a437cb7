/*
 * Renders one reply to an article as a card holding its own nested RecyclerView: a user header, a
 * run of text and photo items parsed from the reply content, and a footer with comment previews.
 * Each bind builds fresh header, item and footer adapters around a new FastAdapter, then fills
 * them in that order. phraseContent splits the content around image tags such as [图片1], and each
 * tag is matched against the reply's image list.
 */
package cc.ralnenex.v3.activity.article.item;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticleReplyBinding;
import cc.ralnenex.v3.activity.article.item.reply.ReplyContentItem;
import cc.ralnenex.v3.activity.article.item.reply.ReplyFooterItem;
import cc.ralnenex.v3.activity.article.item.reply.ReplyUserItem;
import cc.ralnenex.v3.model.dto.article.ArticleReplyDto;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.model.vo.article.Photo;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 回复
 */
public class ReplyItem extends AbstractItem<ReplyItem, ReplyItem.ViewHolder> {
    /**
     * Its content, images and comments feed the three child adapters.
     */
    ArticleReplyDto mArticleReplyDto;
    HeaderAdapter<ReplyUserItem> headerAdapter;
    ItemAdapter<ReplyContentItem> contentAdapter;
    FooterAdapter<ReplyFooterItem> footerAdapter;
    private Activity mContext;
    Article.Header header;

    public ReplyItem(Activity context, ArticleReplyDto articleReplyDto, Article.Header header) {
        mArticleReplyDto = articleReplyDto;
        mContext = context;
        this.header = header;
    }


    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_article_reply;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // A new vertical LinearLayoutManager is set on every bind, replacing one left by an
        // earlier bind of this holder.
        holder.mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        headerAdapter = new HeaderAdapter<>();
        contentAdapter = new ItemAdapter<>();
        footerAdapter = new FooterAdapter<>();

        FastAdapter fastAdapter = new FastAdapter();

        // Each wrap places its adapter around the previous one, so the nested list reads header,
        // content, footer.
        RecyclerView.Adapter wrappedAdapter = footerAdapter.wrap(contentAdapter.wrap(headerAdapter.wrap(fastAdapter)));
        RecyclerView recyclerView = holder.mBinding.recyclerView;
        recyclerView.setAdapter(wrappedAdapter);

        headerAdapter.add(new ReplyUserItem(mContext, mArticleReplyDto, header));
        //内容
        String[] strings = phraseContent(mArticleReplyDto.getContent());
        //ReplyContentItem
        List<ReplyContentItem> replyContentItems = new ArrayList<>();
        // This one list is shared by every photo item created below, so when any photo is later
        // clicked it holds all image paths collected in this bind.
        ArrayList<String> imageList = new ArrayList<>();
        List<ArticleReplyDto.ImagesBean> imagesBeans = mArticleReplyDto.getImages();
        for (String content : strings) {
            // A segment that is exactly an image tag is looked up in the image list; any other
            // segment becomes a text item.
            if (content.matches("(\\[图片\\d+\\])")) {
                if (imagesBeans != null && imagesBeans.size() > 0) {
                    for (int j = 0; j < imagesBeans.size(); j++) {
                        ArticleReplyDto.ImagesBean imagesBean = imagesBeans.get(j);
                        // The entry's index must equal the whole tag text; a tag with no match, or
                        // a null or empty image list, produces no item.
                        if (imagesBean.getIndex().equals(content)) {
                            Photo photo = imagesBean.transform();
                            // The full image path is preferred over the thumbnail; with both null
                            // the photo item is still added but adds no path.
                            if (photo.getImagePath() != null) {
                                imageList.add(photo.getImagePath());
                            } else if (photo.getThumbnail_path() != null) {
                                imageList.add(photo.getThumbnail_path());
                            }
                            replyContentItems.add(new ReplyContentItem(mContext, photo,
                                    imageList));
                            break;
                        }
                    }
                }
            } else {
                replyContentItems.add(new ReplyContentItem(mContext,
                        content,
                        mArticleReplyDto,
                        header));
            }
        }
        contentAdapter.add(replyContentItems);
        //footerAdapter回复内容
        footerAdapter.add(new ReplyFooterItem(mContext, mArticleReplyDto, header));
    }

    String[] phraseContent(String content) {

        //副本 占位符  系统不存在
        String substitute = "AIDFDIDADAAARREWQRREWQ";
        // The marker goes on both sides of each tag so split separates text from tags, e.g.
        // "ab[图片1]cd" becomes ["ab", "[图片1]", "cd"].
        String temp01Content = content.replaceAll("(\\[图片\\d+\\])", substitute + "$1" + substitute);
        String[] strings = temp01Content.split(substitute);
        // Content starting with a tag leaves an empty first element, which is dropped; split
        // already drops trailing empties. Empty content returns [""], and adjacent tags leave an
        // empty text element between them.
        if (strings[0].length() == 0 && strings.length > 1) {
            List data = new ArrayList<>();
            data.addAll(Arrays.asList(strings).subList(1, strings.length));
            strings = (String[]) data.toArray(new String[0]);
        }
        return strings;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemArticleReplyBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }
    }
}
