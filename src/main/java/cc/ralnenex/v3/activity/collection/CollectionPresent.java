/*
 * Presenter for the collection screen, handed its view at construction and holding it through
 * BasePresent.
 */
package cc.ralnenex.v3.activity.collection;

import cc.ralnenex.v3.activity.base.mvp.BasePresent;

class CollectionPresent extends BasePresent<CollectionView> {
    private static final String TAG = "ArticlePresent";

    CollectionPresent(CollectionView iView) {
        super(iView);
    }

    void getArticleDetail(int page, int limit) {

    }

}
