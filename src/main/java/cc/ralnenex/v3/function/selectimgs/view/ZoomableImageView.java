package cc.ralnenex.v3.function.selectimgs.view;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

/**
 * An image view that zooms and pans with the fingers (the pages of PhotoActivity); the served
 * PhotoView does the work.
 */
public class ZoomableImageView extends PhotoView {

    public ZoomableImageView(Context context) {
        super(context);
    }
}
