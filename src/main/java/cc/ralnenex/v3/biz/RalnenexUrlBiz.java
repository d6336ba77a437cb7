package cc.ralnenex.v3.biz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cc.ralnenex.v3.activity.BrowserMsgActivity;
import cc.ralnenex.v3.activity.FlashToWebActivity;

public class RalnenexUrlBiz {
	public static void goToUri(Context context, String urlString) {
		if (urlString == null|| context == null)
			return ;
		if (!urlString.contains("#ir")) {
			Intent intent = new Intent(context, FlashToWebActivity.class);
			intent.putExtra("url", urlString);
			context.startActivity(intent);
		} else if (!urlString.contains("#irmall")) {
			String[] args = urlString.split("#ir");
			StringBuffer url = null;
			if (args != null && args.length > 1) {
				String rowUrl = args[args.length - 1];
				args = rowUrl.split("_");
				if (args != null && args.length > 1) {
					url = new StringBuffer();
					url.append("ralnenex://");
					for (int i = 0; i < args.length; i++) {
						url.append(args[i] + "/");
					}
				}
			}
			// 路由方式
			if (url != null) {
				Intent intent = new Intent(context, BrowserMsgActivity.class);
				intent.setData(Uri.parse(url.toString()));
				context.startActivity(intent);
			} else { // 直接网页
				Intent intent = new Intent(context, FlashToWebActivity.class);
				intent.putExtra("url", urlString);
				context.startActivity(intent);
			}
		}

	}
}
