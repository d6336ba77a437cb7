package cc.ralnenex.v3.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MountainBikeBatteryTest {

    private Bitmap draw(int level) {
        MountainBikeBattery battery = new MountainBikeBattery(RuntimeEnvironment.getApplication());
        battery.setLevel(level);
        battery.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        battery.layout(0, 0, battery.getMeasuredWidth(), battery.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
        battery.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void fillsTheGivenLevelInTheMatchingColour() {
        Bitmap half = draw(50);
        // Stroke is 120 * 2.1 / 24 = 10.5; the fill runs from x = 21 to 21 + 177 * 50 / 100 = 109.5.
        assertEquals(Color.parseColor("#202020"), half.getPixel(60, 60));
        assertEquals(Color.TRANSPARENT, half.getPixel(150, 60));

        Bitmap low = draw(10);
        // Under 20 % the battery turns red; 10 % reaches x = 38.7.
        assertEquals(Color.parseColor("#EC3838"), low.getPixel(28, 60));
        assertEquals(Color.TRANSPARENT, low.getPixel(60, 60));
    }
}
