/*
 * Gaussian-blurs a bitmap with RenderScript's built-in blur kernel, creating a RenderScript
 * context for the call and destroying it afterwards.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

// Blurs the given bitmap in place with RenderScript and returns it.
public class RSBlur {

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            Allocation out = Allocation.createTyped(rs, overlayAlloc.getType());
            // U8_4 is four 8-bit channels per pixel, which matches an ARGB_8888 bitmap.
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(overlayAlloc);
            // The intrinsic accepts radii above 0 and up to 25; other values make setRadius throw.
            blur.setRadius(radius);
            blur.forEach(out);
            out.copyTo(bitmap);
        } finally {
            // Destroying in finally frees the native context even when a step throws.
            if (rs != null) {
                rs.destroy();
            }
        }
        return bitmap;
    }

}
