package cc.ralnenex.v3.activity.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop screen. It takes the picture as the intent's data (or a bitmap as the "data" extra) and the
 * extras aspectX/aspectY, outputX/outputY, output and return-data. It cuts the largest centred
 * area of the asked aspect, scales it to outputX x outputY, writes it as JPEG to output when one
 * is given, returns it as "data" when return-data is set, and closes.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap source = null;
        try {
            if (intent.getData() != null) {
                InputStream in = getContentResolver().openInputStream(intent.getData());
                try {
                    source = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else if (intent.getExtras() != null && intent.getExtras().get("data") instanceof Bitmap) {
                source = (Bitmap) intent.getExtras().get("data");
            }
            if (source == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            int aspectX = intent.getIntExtra("aspectX", 0);
            int aspectY = intent.getIntExtra("aspectY", 0);
            int width = source.getWidth();
            int height = source.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if (width * aspectY > height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            int outputX = intent.getIntExtra("outputX", 0);
            int outputY = intent.getIntExtra("outputY", 0);
            if (outputX > 0 && outputY > 0) {
                cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
            }
            Intent result = new Intent();
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                OutputStream out = getContentResolver().openOutputStream(output);
                try {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                result.setData(output);
            }
            if (intent.getBooleanExtra("return-data", false)) {
                result.putExtra("data", cropped);
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
