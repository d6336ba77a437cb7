/*
 * Presenter for the dynamics list, holding its DynamicView through BasePresent; the fragment calls
 * getAllDynamic with a page number and a page size.
 */
package cc.ralnenex.v3.activity.collection.dynamic;

import cc.ralnenex.v3.activity.base.mvp.BasePresent;

class DynamicPresent extends BasePresent<DynamicView> {
    private static final String TAG = "ArticlePresent";

    DynamicPresent(DynamicView iView) {
        super(iView);
    }

    void getAllDynamic(int page, int limit) {

    }

}
