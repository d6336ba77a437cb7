/*
 * Static binding helpers that set fonts, images and selection state on views. Typefaces loaded
 * from assets go into a shared table, so each font file is read once per process and reused by
 * later calls with the same name.
 */
package cc.ralnenex.v3.adapter;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.function.tool.PhotoTool;

import java.util.Hashtable;

public class DataBindingAdatpers {
    /**
     * Keyed by the asset path "fonts/" plus the font name. Hashtable is synchronized, and entries
     * are never removed here.
     */
    public static final Hashtable<String, Typeface> sCache = new Hashtable<String, Typeface>();

    public static void setFontName(TextView textView, String fontName) {
        AssetManager am = textView.getContext().getAssets();
        String key = "fonts/" + fontName;
        Typeface tf = sCache.get(key);
        if (tf == null) {
            tf = Typeface.createFromAsset(am, key);
            sCache.put(key, tf);
        }
        textView.setTypeface(tf);
    }

    public static void url(ImageView imageView, String url) {
        // A null url leaves the image untouched, so a recycled view keeps its earlier picture.
        if (null != url) {
            PhotoTool.load(imageView, url);
        }
    }

    public static void circlephoto(ImageView iv, String src) {
        if (null != src) {
            PhotoTool.loadAvator(iv, src);
        }

    }

    public static void selected(ImageView iv, int leve) {
        // Only level 2 selects the view; any other value clears the selection.
        iv.setSelected(leve == 2 ? true : false);
    }



    public static void setselected(ImageView iv, boolean isselected) {
          iv.setSelected(isselected);
    }

    public static void imagelevel(ImageView iv, int level) {
          iv.setImageLevel(level);
    }

}
