/*
 * Opens the shop's address page in the shared web screen under the good_address title, fetching
 * the check code first because needQiCode keeps its true default.
 */
package cc.ralnenex.v3.module.score;

import android.view.View;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;

public class GoodAddressActivity extends BaseWebActivity {

    @Override
    void afterCreate() {
        binding.nav.tvTitle.setVisibility(View.VISIBLE);
        binding.nav.tvTitle.setText(R.string.good_address);
        setUsePageTitleAsTitle(true);
        startLoad(S.host("https://www.shop.example/appShop/address.html"));
    }
}
