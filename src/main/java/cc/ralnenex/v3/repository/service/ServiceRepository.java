/*
 * Fetches an article detail through the older RxJava HTTP client, passing the current user and two
 * fixed true flags.
 */
package cc.ralnenex.v3.repository.service;

import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.dto.article.ArticleResult;

import rx.Observable;

public class ServiceRepository {
    public Observable<ArticleResult> getArticleDetail(int type,int page,int itemId){
        return RetrofitHttp.getRxOldHttp()
                .getArticleDetail(true,true, itemId, type, page, RetrofitHttp.getUser());
    }
}
