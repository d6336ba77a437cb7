package cc.ralnenex.mobile;

import android.app.Activity;

/**
 * Third-party sign-in (Sina, Tencent, QQ, Weixin) is not available in this build: the user is told
 * the app is not installed and nobody is signed in.
 */
class ThirdPartyUnavailable {

	static void tell(Activity activity) {
		cc.ralnenex.v3.activity.RalnenexApplication.getInstance().showNoInstallTips();
	}
}
