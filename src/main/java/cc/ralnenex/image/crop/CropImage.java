package cc.ralnenex.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * The old settings' crop screen: takes the picture (data Uri or "data" bitmap), cuts its centre to
 * aspectX:aspectY, scales that to outputX x outputY and returns it under "data".
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Bitmap src = null;
        try {
            if (in.getData() != null) {
                InputStream is = getContentResolver().openInputStream(in.getData());
                src = BitmapFactory.decodeStream(is);
                is.close();
            } else {
                src = in.getParcelableExtra("data");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (src == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int ax = in.getIntExtra("aspectX", w);
        int ay = in.getIntExtra("aspectY", h);
        if ((long) w * ay > (long) h * ax) {
            w = (int) ((long) h * ax / ay);
        } else {
            h = (int) ((long) w * ay / ax);
        }
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Intent result = new Intent();
        result.putExtra("data", Bitmap.createScaledBitmap(cut, in.getIntExtra("outputX", w), in.getIntExtra("outputY", h), true));
        setResult(RESULT_OK, result);
        finish();
    }
}
