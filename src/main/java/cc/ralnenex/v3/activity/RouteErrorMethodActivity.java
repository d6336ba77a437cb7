/*
 * Builds a tab page of web help pages about settings. The first tab is always the page for the
 * device's brand and SDK level. Each further tab is a page for an installed app whose package is
 * in a fixed set, titled with that app's label and keyed by a short version string. initPrepare
 * sets the title and makes the left button finish the host activity.
 */
package cc.ralnenex.v3.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityRouteErrorMethodBinding;
import cc.ralnenex.v3.base.BaseTabFragment;
import cc.ralnenex.v3.base.WebFragment;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import osutil.sdk.ralnenex.cc.rom.RomUtil;

public class RouteErrorMethodActivity extends BaseTabFragment<ActivityRouteErrorMethodBinding> {
    /**
     * The map is filled on every getTabItems call; put replaces existing keys, so calling it again
     * does not add duplicates.
     */
    HashMap<String, String> map = new HashMap<>();

    @Override
    public List<TabItem> getTabItems() {


        map.put("com.cleanmaster.mguard_cn", "猎豹清理大师");
        map.put("com.lbe.security", "LBE安全大师");
        map.put("com.qihoo.cleandroid_cn", "360清理大师");
        map.put("com.tencent.qqpimsecure", "手机管家");
        map.put("com.qihoo360.mobilesafe", "360卫士");
        map.put("cn.opda.a.phonoalbumshoushou", "百度手机卫士");
        map.put("com.qihoo360.mobilesafe.opti", "360优化大师");
        map.put("com.yyhd.cleanmaster", "清理大师");


        String brand = RomUtil.getRomVersion(Build.BRAND);
        String url = S.host("http://vendor.example/help/settingcourse.shtml?brand=" + brand + "&version=" + Build.VERSION.SDK_INT);

        List<TabItem> tabItems = new ArrayList<>();

        // This tab is added before the installed-package loop, so it is always first.
        tabItems.add(new TabItem(brand, WebFragment.newInstance(url)));


        PackageManager mPackageManager = getActivity().getPackageManager();
        // Flag 0 asks for no extra package details. App tabs follow the order in which the package
        // manager returns the packages.
        List<PackageInfo> packageInfoList = mPackageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfoList) {
            String packageName = packageInfo.packageName;
            // The app's display label becomes the tab title, so the shown name comes from the
            // device rather than from the map's values.
            String appName = packageInfo.applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
            if (map.containsKey(packageName)) {
                Log.e("XXX", packageName + "-" + appName);
                // Only the leading digits of versionName are used, or its first character when it
                // starts with no digit; for example, "8.3.1" gives "V8".
                String versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
                // An empty or null versionName leaves end at 0 and Math.min(1, 0) at 0, giving
                // "V"; "beta2" gives "Vb".
                int end = 0;
                while (end < versionName.length() && Character.isDigit(versionName.charAt(end))) end++;
                String substring = versionName.substring(0, end > 0 ? end : Math.min(1, versionName.length()));
                String version = "V" + substring;
                String softUrl = S.host("http://vendor.example/help/settingcourse.shtml?soft=" + packageInfo.packageName + "&version=" + version);
                tabItems.add(new TabItem(appName, WebFragment.newInstance(softUrl)));
            }
        }


        return tabItems;
    }


    @Override
    protected void initPrepare() {
        View rootView = mDataBinding.getRoot();

        TextView title = rootView.findViewById(cc.ralnenex.mobile.R.id.title);
        title.setText(getString(R.string.route_error_methos));

        // The fragment closes its host activity instead of popping itself.
        rootView.findViewById(R.id.left_btn).setOnClickListener(v -> getActivity().finish());


    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_route_error_method;
    }

    @Override
    protected void onInvisible() {

    }
}
