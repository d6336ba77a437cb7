/*
 * Maps the app's channel meta-data onto the channel passed to Umeng's initialisation, and looks up
 * names for the channel Umeng currently reports. R.array.channels holds slash-separated entries.
 * resetAppChannel uses the first two fields as key and value; the two getters match on the second
 * field and return the first or third. When lookups fail, the getters fall back to "ralnenex" or
 * "".
 */
package cc.ralnenex.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

public class ChannelUtils {

    public static final String CHANNEL_KEY_UMENG = "UMENG_CHANNEL";
    public static final String UMENG_ACCESS_KEY = "YOUR_UMENG_APPKEY";

    /**
     * Meta-data key whose value resetAppChannel matches against the first field of each channel
     * entry.
     */
    public static final String CHANNEL_KEY_RALNENEX = "RALNENEX_CHANNEL";

    public static final String CHANNEL_KEY_GROWINGIO = "com.growingio.android.GConfig.Channel";


    /**
     * Calls UMConfigure.init once on each normal path: with the mapped value when an entry
     * matches, otherwise with the raw meta-data value. It does not call init if appInfo is null or
     * the package lookup fails.
     */
    public static void resetAppChannel(Application application) {
        try {
            ApplicationInfo appInfo = RalnenexApplication.getContext().getPackageManager().getApplicationInfo(RalnenexApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                LogUtil.i("#ChannelUtils_resetAppChannel()# appInfo==null");
                return;
            }

            String ralnenexValue = appInfo.metaData.getString(CHANNEL_KEY_RALNENEX);
            String[] channels = RalnenexApplication.getContext().getResources().getStringArray(R.array.channels);
            // With no meta-data value or no channel entries, Umeng is initialised with the raw
            // value, which may be null.
            if (ralnenexValue == null || channels == null || channels.length <= 0) {
                LogUtil.i("#ChannelUtils_resetAppChannel()# umengValue==null || channels==null || channels.length<=0");
                UMConfigure.init(RalnenexApplication.getContext(), ChannelUtils.UMENG_ACCESS_KEY, ralnenexValue, UMConfigure.DEVICE_TYPE_PHONE, "");
                MyLogger.d("MyApplication", "初始化#:" + ralnenexValue);
                return;
            }
            String tempChannelKey, tempChannelValue;
            for (int i = 0; i < channels.length; i++) {
                // An entry such as "a/b" maps meta-data value "a" to channel "b". Entries with
                // fewer than two fields, or with an empty key or value, are skipped.
                String[] splitChannel = channels[i].split("/");
                if (splitChannel == null || splitChannel.length < 2
                        || splitChannel[0] == null || "".equals(splitChannel[0])
                        || splitChannel[1] == null || "".equals(splitChannel[1])) {
                    continue;
                }
                tempChannelKey = splitChannel[0];
                tempChannelValue = splitChannel[1];

                // The first matching entry wins, and later duplicates of the same key are ignored.
                if (tempChannelKey.equals(ralnenexValue)) {
                    Log.i("CZJ", i + "set channel=" + tempChannelValue);
                    UMConfigure.init(RalnenexApplication.getContext(), ChannelUtils.UMENG_ACCESS_KEY, tempChannelValue, UMConfigure.DEVICE_TYPE_PHONE, "");
                    Log.i("CZJ", "new umengValue=" + AnalyticsConfig.getChannel(RalnenexApplication.getContext()));
                    MyLogger.d("MyApplication", "初始化:" + tempChannelValue);
                    return;
                }
            }

            // 没有找到匹配的渠道配置时，直接使用原始值初始化
            UMConfigure.init(RalnenexApplication.getContext(), ChannelUtils.UMENG_ACCESS_KEY, ralnenexValue, UMConfigure.DEVICE_TYPE_PHONE, "");
            MyLogger.d("MyApplication", "初始化#:" + ralnenexValue);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e, " #RalnenexApplication_resetAppChannel()_NameNotFoundException# ");
            e.printStackTrace();
        }
    }

    /**
     * Reverse lookup: finds the entry whose second field equals Umeng's current channel and
     * returns its first field. With "k/v/n" and current channel "v", it returns "k". The entry
     * needs at least three fields with non-empty second and third fields. Anything else, including
     * no match, gives "ralnenex".
     */
    public static String getNowChannelEnglishName() {
        String umengCurrentValue = AnalyticsConfig.getChannel(RalnenexApplication.getContext());

        String[] channels = RalnenexApplication.getContext().getResources().getStringArray(R.array.channels);
        if (umengCurrentValue == null || channels == null || channels.length <= 0) {
            return "ralnenex";
        }
        String tempChannelKey, tempChannelValue;
        for (int i = 0; i < channels.length; i++) {
            String[] splitChannel = channels[i].split("/");
            if (splitChannel == null || splitChannel.length < 3
                    || splitChannel[1] == null || "".equals(splitChannel[1])
                    || splitChannel[2] == null || "".equals(splitChannel[2])) {
                continue;
            }
            tempChannelKey = splitChannel[0];
            tempChannelValue = splitChannel[1];

            if (umengCurrentValue.equals(tempChannelValue)) {
                return tempChannelKey;
            }
        }
        return "ralnenex";
    }


    /**
     * Same match as getNowChannelEnglishName but returns the third field, so "k/v/n" with channel
     * "v" gives "n". No match or missing data gives "".
     */
    public static String getAppChannelIndex() {
        String umengCurrentValue = AnalyticsConfig.getChannel(RalnenexApplication.getContext());

        String[] channels = RalnenexApplication.getContext().getResources().getStringArray(R.array.channels);
        if (umengCurrentValue == null || channels == null || channels.length <= 0) {
            return "";
        }
        String tempChannelValue, tempChannelChinese;
        for (int i = 0; i < channels.length; i++) {
            String[] splitChannel = channels[i].split("/");
            if (splitChannel == null || splitChannel.length < 3
                    || splitChannel[1] == null || "".equals(splitChannel[1])
                    || splitChannel[2] == null || "".equals(splitChannel[2])) {
                continue;
            }
            tempChannelValue = splitChannel[1];
            tempChannelChinese = splitChannel[2];

            if (umengCurrentValue.equals(tempChannelValue)) {
                return tempChannelChinese;
            }
        }
        return "";
    }

}
