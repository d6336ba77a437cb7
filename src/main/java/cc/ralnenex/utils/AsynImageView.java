package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

/**
 * An ImageView that loads its picture from a url (a server path or a full url) in the
 * background, optionally made round, circular or gray, and tells a callback when it is there.
 */
public class AsynImageView extends ImageView {

    public interface ICallback {
        void done(AsynImageView view, Bitmap bitmap);

        void loading(AsynImageView view, long current, long total);
    }

    public interface CallBack {
        void result(boolean success);

        void getError(Throwable t);
    }

    public interface OnLoadListener {
        void onLoadComplete(Bitmap bitmap);
    }

    public interface ImageLoadCallbackListener {
        void onImageLoaded(Bitmap bitmap);
    }

    private static final int SHAPE_NONE = 0;
    private static final int SHAPE_ROUND = 1;
    private static final int SHAPE_CIRCLE = 2;

    /** Picasso keeps targets weakly, so the pending one is held here. */
    private Target target;

    public AsynImageView(Context context) {
        super(context);
    }

    public AsynImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsynImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static String dealUrl(Context context, String url) {
        return Utils.dealImageUrl(url);
    }

    public void loadFromUrl(String url) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_NONE, false, false, null);
    }

    public void loadFromUrl(String url, final ICallback callback) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_NONE, false, false, new Done() {
            @Override
            public void done(Bitmap bitmap, Throwable error) {
                if (bitmap != null && callback != null) {
                    callback.done(AsynImageView.this, bitmap);
                }
            }
        });
    }

    public void loadFromUrl(String url, final OnLoadListener listener) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_NONE, false, false, new Done() {
            @Override
            public void done(Bitmap bitmap, Throwable error) {
                if (bitmap != null && listener != null) {
                    listener.onLoadComplete(bitmap);
                }
            }
        });
    }

    public void loadFromFullUrl(String url) {
        load(url, 0, 0, SHAPE_NONE, false, false, null);
    }

    public void loadFromFullUrlHasReturn(String url, final CallBack callBack) {
        load(url, 0, 0, SHAPE_NONE, false, false, new Done() {
            @Override
            public void done(Bitmap bitmap, Throwable error) {
                if (callBack == null) {
                    return;
                }
                if (bitmap != null) {
                    callBack.result(true);
                } else {
                    callBack.getError(error != null ? error : new Exception("image not loaded"));
                }
            }
        });
    }

    public void loadFromUrlWithTag(String url) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_NONE, false, true, null);
    }

    public void loadFromUrlWithTag(String url, int width, int height) {
        load(Utils.dealImageUrl(url), width, height, SHAPE_NONE, false, true, null);
    }

    public void loadFromUrlWithScale(String url, int width, int height) {
        load(Utils.dealImageUrl(url), width, height, SHAPE_CIRCLE, false, false, null);
    }

    /**
     * A circular avatar of the given size, gray when not active.
     */
    public void loadFromUrlWithScale(boolean active, String url, int width, int height, final ICallback callback) {
        load(Utils.dealImageUrl(url), width, height, SHAPE_CIRCLE, !active, false, new Done() {
            @Override
            public void done(Bitmap bitmap, Throwable error) {
                if (bitmap != null && callback != null) {
                    callback.done(AsynImageView.this, bitmap);
                }
            }
        });
    }

    public void loadFromUrlWithScale(boolean active, String url, int width, int height,
                                     final ImageLoadCallbackListener listener) {
        load(Utils.dealImageUrl(url), width, height, SHAPE_CIRCLE, !active, false, new Done() {
            @Override
            public void done(Bitmap bitmap, Throwable error) {
                if (bitmap != null && listener != null) {
                    listener.onImageLoaded(bitmap);
                }
            }
        });
    }

    public void loadFixRoundFromUrl(String url) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_ROUND, false, false, null);
    }

    public void loadCirclePicFromUrl(String url) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_CIRCLE, false, false, null);
    }

    public void loadCirclePicFromUrlWithTag(String url) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_CIRCLE, false, true, null);
    }

    public void loadFromUrlGray(String url) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_NONE, true, false, null);
    }

    public void loadWaterMarkRoundAvator(String url) {
        load(Utils.dealImageUrl(url), 0, 0, SHAPE_CIRCLE, false, false, null);
    }

    public void loadWaterMarkRoundAvator(Bitmap bitmap) {
        if (bitmap != null) {
            setImageBitmap(shape(bitmap, SHAPE_CIRCLE, false));
        }
    }

    private interface Done {
        void done(Bitmap bitmap, Throwable error);
    }

    private void load(final String url, int width, int height, final int shape, final boolean gray,
                      final boolean withTag, final Done done) {
        if (url == null || url.length() == 0) {
            if (done != null) {
                done.done(null, new IllegalArgumentException("no image url"));
            }
            return;
        }
        if (withTag) {
            setTag(url);
        }
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // a recycled list row may have been given another url meanwhile
                if (withTag && !url.equals(getTag())) {
                    return;
                }
                Bitmap shown = shape(bitmap, shape, gray);
                setImageBitmap(shown);
                if (done != null) {
                    done.done(shown, null);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                if (done != null) {
                    done.done(null, new Exception("image not loaded: " + url));
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        RequestCreator request = Picasso.with(getContext()).load(url);
        if (width > 0 && height > 0) {
            request = request.resize(width, height).centerCrop();
        }
        request.into(target);
    }

    private static Bitmap shape(Bitmap src, int shape, boolean gray) {
        if (shape == SHAPE_NONE && !gray) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int size = Math.min(w, h);
        Bitmap out;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        if (shape == SHAPE_NONE) {
            out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(out).drawBitmap(src, 0, 0, paint);
            return out;
        }
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setTranslate(-(w - size) / 2f, -(h - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (shape == SHAPE_CIRCLE) {
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        } else {
            float r = size / 10f;
            canvas.drawRoundRect(new android.graphics.RectF(0, 0, size, size), r, r, paint);
        }
        return out;
    }

    private int borderColor;
    private int borderWidth;
    private boolean changeWithAnimation;

    /** The colour of the border drawn round the picture (with setBorderWidth). */
    public void setColour(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    /** Whether a newly loaded picture fades in. */
    public void setChangeWithAnimation(boolean animate) {
        changeWithAnimation = animate;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (changeWithAnimation && bm != null) {
            android.view.animation.AlphaAnimation fade = new android.view.animation.AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            startAnimation(fade);
        }
    }

    /**
     * The drawable resource decoded at the given size.
     */
    public void setImageResourceWithSacle(int resId, int width, int height) {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap != null && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRect(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f,
                    getHeight() - borderWidth / 2f, paint);
        }
    }
}
