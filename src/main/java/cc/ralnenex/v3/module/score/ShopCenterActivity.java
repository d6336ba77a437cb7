package cc.ralnenex.v3.module.score;

/**
 * Shop page opened from a banner; the page url comes in the "url" extra.
 */
public class ShopCenterActivity extends BaseWebActivity {

    @Override
    void afterCreate() {
        setUsePageTitleAsTitle(true);
        setNeedQiPay(true);
        startLoad(getIntent().getStringExtra("url"));
    }
}
