/*
 * Loads one page of an article's detail, converts the response into the Article object the screen
 * renders, and hands it to ArticleView through onGetArticleDetail. phraseContent splits the body
 * text around image placeholders so text and pictures can be laid out in sequence. collectArticle
 * returns a favorite request for the article with type "topic" as an Observable, so nothing is
 * sent until the caller subscribes.
 */
package cc.ralnenex.v3.activity.article;

import android.util.Log;

import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.base.mvp.BasePresent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.dto.article.ArticleDto;
import cc.ralnenex.v3.model.dto.article.ArticleReplyDto;
import cc.ralnenex.v3.model.dto.article.ArticleResult;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.model.vo.article.Photo;
import cc.ralnenex.v3.model.vo.article.PraiseUser;
import cc.ralnenex.v3.repository.service.ServiceRepository;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * description: 文章详情Present
 */
class ArticlePresent extends BasePresent<ArticleView> {
    private static final String TAG = "ArticlePresent";

    ArticlePresent(ArticleView view) {
        super(view);
    }


    /**
     * Builds the Article from the response's data and reply list, then hands it to the view; any
     * stream error goes to LogUtil.e instead of the view.
     */
    void getArticleDetail(int articleId,int pageIndex,int pageSize) {
        new ServiceRepository().getArticleDetail(articleId,pageIndex,pageSize).compose(RxHelper.io2ui()).subscribe((ArticleResult articleDetailsDtoResult) -> {
            ArticleDto vo = articleDetailsDtoResult.getData();
            // Only a successful result with non-null data reaches the view; any other result just
            // writes an empty log line, and the screen gets no callback.
            if (articleDetailsDtoResult.isSuccess()&&vo!=null) {
                Article article=new Article();
                Article.Header header=new Article.Header();

                // The DTO's user is transformed without a null check, so a successful response
                // must carry a user.
                header.setUser(vo.getUser().transform());
                // The topic fills both the title and the topic fields of the header.
                header.setTitle(vo.getTopic());
                header.setPost_time(Utils.DateStringToString(vo.getPost_time()));
                header.setId(vo.getId());
                header.setPraise_count(vo.getPraise_count());
                header.setPraised(vo.isPraised());
                header.setTopic(vo.getTopic());
                header.setIs_fine(vo.getIs_fine());
                header.setIs_favorite(vo.getIs_favorite());

                article.setHeader(header);
                article.setContents(phraseContent(vo.getContent()));
                List<ArticleDto.ImagesBean> vos= vo.getImages();
                // Photos are set only when the list has entries; otherwise the Article's photo
                // list is left unset.
                if(vos!=null&&vos.size()>0){
                    List<Photo> list=new ArrayList<>();
                    for (ArticleDto.ImagesBean bean: vos) {
                        Photo photo=bean.transform();
                        list.add(photo);
                    }
                    article.setArticlePhotos(list);
                }

                // The praise list is always set, and is empty when the response has no praising
                // users.
                List<PraiseUser> userList=new ArrayList<>();
                List<ArticleDto.PraiseUsersBean> praiseUsers= vo.getPraiseUsers();
                if(praiseUsers!=null){
                    for (ArticleDto.PraiseUsersBean bean: praiseUsers) {
                        userList.add(bean.transform());
                    }
                }

                article.setPraiseUsers(userList);

                // Replies come from the result wrapper, not from the article DTO, and are set only
                // when non-empty.
                List<ArticleReplyDto> replyList=articleDetailsDtoResult.getReplyList();
                if(replyList!=null&&replyList.size()>0){
                    article.setArticleReplyDtos(replyList);
                }


                getView().onGetArticleDetail(article);
            } else {
                Log.i(TAG, "getArticleDetail: ");
            }
        }, LogUtil::e);
    }


    /**
     * description 根据[图片x]拆分文本
     */
    String[] phraseContent(String content) {
        // The fixed marker string wraps every "[图片N]" placeholder and then serves as the split
        // point, so placeholders survive as their own pieces; for example "ab[图片1]cd" becomes
        // "ab", "[图片1]", "cd". Content must not be null. Two adjacent placeholders leave an empty
        // piece between them. Trailing empty pieces are dropped by split.
        String[] tags = content.replaceAll("(\\[图片\\d+\\])", "AIDFDIDADAAARREWQRREWQ$1AIDFDIDADAAARREWQRREWQ").split("AIDFDIDADAAARREWQRREWQ");
        // A body that starts with a placeholder yields a leading empty piece; for example "[图片1]x"
        // splits to "", "[图片1]", "x". The leading empty piece is dropped. An empty body stays as
        // one empty piece because the length check fails.
        if (tags[0].length() == 0 && tags.length > 1) {
            List<String> phases = new ArrayList<>();
            phases.addAll(Arrays.asList(tags).subList(1, tags.length));
            tags = phases.toArray(new String[]{});
        }
        for (String str : tags) {
            Log.i(TAG, "phraseContent:     " + str);
        }
        return tags;
    }


    Observable<JSONObject> collectArticle(int id, boolean isC) {
        // Only subscribeOn(io) is applied here; nothing in this method chooses the thread results
        // are observed on.
        return RetrofitHttp.getRxJSONJava().collectFavorite(id,"topic").subscribeOn(Schedulers.io());
    }


}
