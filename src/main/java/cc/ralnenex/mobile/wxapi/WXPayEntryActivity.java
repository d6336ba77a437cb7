/*
 * Supplies the WeChat app id that the inherited PayActivity requests through getWEICHAT_APP_ID.
 */
package cc.ralnenex.mobile.wxapi;

import cc.ralnenex.sdk.pay.wechatpay.ui.PayActivity;

public class WXPayEntryActivity extends PayActivity{
	
	String WEICHAT_APP_ID = "YOUR_WEIXIN_APP_ID";

	@Override
	public String getWEICHAT_APP_ID() {
		return WEICHAT_APP_ID;
	}

}
