package cc.ralnenex.v3.module.score;

import cc.ralnenex.config.S;

/**
 * Shop page with the user's score journal; the page title becomes the screen title.
 */
public class MyScoreListActivity extends BaseWebActivity {

    @Override
    void afterCreate() {
        setUsePageTitleAsTitle(true);
        startLoad(S.host("https://www.shop.example/appShop/score.html"));
    }
}
