package cc.ralnenex.v3.module.score;

/**
 * Shop page with the user's shop orders; the page title becomes the screen title.
 */
public class OrderActivity extends BaseWebActivity {

    @Override
    void afterCreate() {
        setUsePageTitleAsTitle(true);
        startLoad("https://www.shop.example/appShop/order.html");
    }
}
