/*
 * Callback through which ArticlePresent delivers the built Article.
 */
package cc.ralnenex.v3.activity.article;

import cc.ralnenex.v3.activity.base.mvp.IView;
import cc.ralnenex.v3.model.vo.article.Article;

interface ArticleView extends IView {
    void onGetArticleDetail(Article list);
}
