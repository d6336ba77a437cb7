/*
 * Static helper that shows long toasts through the application context and suppresses repeats.
 * Null or empty text is ignored, new text always shows at once, and the same text shows again only
 * after 3000 ms have passed since it was last shown.
 */
package cc.ralnenex.v3.view;

import android.widget.Toast;

import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;

public class MyToast {
    private static String lastContent;
    private static long lastTimeStamp;

    public static void show(String content){
        if(content == null || content.equals("")){
            return;
        }
        if(!content.equals(lastContent)){
            showToast(content);
        }else if(System.currentTimeMillis() - lastTimeStamp > 3000){
            showToast(content);
        }
    }

    public static void show(int resID){
        // Resource strings go through the same repeat filtering as plain text.
        String content = ResUtils.getString(resID);
        show(content);
    }

    private static void showToast(String content){
        Toast.makeText(RalnenexApplication.getContext(),content,Toast.LENGTH_LONG).show();
        lastContent = content;
        lastTimeStamp = System.currentTimeMillis();
    }

}
