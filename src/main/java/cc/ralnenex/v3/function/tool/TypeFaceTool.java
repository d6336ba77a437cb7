/*
 * Supplies Typefaces for fonts bundled in the app's assets, caching each one by asset path in
 * DataBindingAdatpers.sCache so repeat requests reuse the loaded Typeface.
 */
package cc.ralnenex.v3.function.tool;

import android.graphics.Typeface;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;

public class TypeFaceTool {

    public static Typeface getHelv() {
        return getType("fonts/HelveticaNeueLTPro-Roman.otf");
    }

    public static Typeface getDIN() {
        return getType("fonts/DINCondensedBold.ttf");
    }

    public static Typeface getAkzi() {
        return getType("fonts/AkzidenzGrotConBQ-Bold.otf");
    }


    public static Typeface getType(String path) {
        // On a miss, the font is created from the app's assets and stored under its path.
        Typeface t = DataBindingAdatpers.sCache.get(path);
        if (t == null) {
            t = Typeface.createFromAsset(RalnenexApplication.getAppContext().getAssets(), path);
            DataBindingAdatpers.sCache.put(path, t);
        }
        return t;
    }


}
