/*
 * Adapts Glide to Matisse's ImageEngine so the picker loads its thumbnails and previews through
 * Glide. Thumbnail methods build a square resize-by-resize request with center-crop and the
 * caller's placeholder. Full-image methods use resizeX by resizeY with center-crop and high
 * priority, and show no placeholder. The GIF methods build exactly the same requests as their
 * still-image counterparts, and supportAnimatedGif reports true.
 */
package cc.ralnenex.utils.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {


    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView view, Uri uri) {
        // override(resize, resize) decodes to a square, and centerCrop fills it by trimming the
        // longer side.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .override(resize, resize)
                        .centerCrop())
                .into(view);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView view, Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .override(resize, resize)
                        .centerCrop())
                .into(view);

    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView view, Uri uri) {
        // Priority.HIGH lets Glide serve this full-size request ahead of its normal-priority
        // requests, such as the thumbnails.
        RequestOptions requestOptions = new RequestOptions()
                .override(resizeX, resizeY)
                .centerCrop();

        Glide.with(context)
                .load(uri)
                .apply(requestOptions.priority(Priority.HIGH))
                .into(view);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView view, Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .override(resizeX, resizeY)
                .centerCrop();

        Glide.with(context)
                .load(uri)
                .apply(requestOptions.priority(Priority.HIGH))
                .into(view);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returning true tells the picker that GIFs can be shown; they go through loadGifThumbnail
        // and loadGifImage.
        return true;
    }


}
