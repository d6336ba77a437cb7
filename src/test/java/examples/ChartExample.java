package examples;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.zenvovia.smartchart.module.Axis;
import com.zenvovia.smartchart.module.ChartUtils;
import com.zenvovia.smartchart.module.Line;
import com.zenvovia.smartchart.module.LineChartData;
import com.zenvovia.smartchart.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example of the library com/zenvovia/smartchart (README: "The libraries' examples"): a LineChartView draws a ride's
 * speed and heart rate, minute by minute, each series scaled to its own range with its axis in its colour, into
 * target/chart.png, and prints the ranges it found. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartExample {

    @Test
    public void drawTwoSeries() throws Exception {
        float[] minutes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        float[] speed = {0, 18.5f, 24, 27.5f, 26, 31, 29.5f, 22, 25.5f, 28, 20};
        float[] heartRate = {92, 118, 131, 138, 141, 152, 149, 140, 143, 147, 128};
        Line speedLine = new Line();
        speedLine.setValues(minutes, speed);
        speedLine.setColor(ChartUtils.COLOR_BLUE);
        speedLine.setStrokeWidth(6);
        Line heartLine = new Line();
        heartLine.setValues(minutes, heartRate);
        heartLine.setColor(ChartUtils.COLOR_RED);
        heartLine.setStrokeWidth(6);

        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>(List.of(speedLine, heartLine));
        data.setLines(lines);
        data.leftYAxis = Axis.generateAxisFromRange(speedLine, 0, 30, 5, "%.0f km/h");
        data.leftYAxis.padding = 130;
        data.rightYAxis = Axis.generateAxisFromRange(heartLine, 100, 150, 10, "%.0f bpm");
        data.rightYAxis.padding = 130;
        data.bottomXAxis = Axis.generateAxisFromRange(speedLine, 0, 10, 2, "%.0f min");
        data.bottomXAxis.padding = 60;

        LineChartView chart = new LineChartView(RuntimeEnvironment.getApplication());
        chart.setBgColor(Color.WHITE);
        chart.setLineChartData(data);
        chart.setPadding(0, 40, 0, 0);
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 560);
        Bitmap bitmap = Bitmap.createBitmap(1000, 560, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        File png = new File("target/chart.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("speed (blue): minutes " + speedLine.valueRect.left + ".." + speedLine.valueRect.right
                + ", " + speedLine.valueRect.bottom + ".." + speedLine.valueRect.top + " km/h, drawn to the left axis");
        System.out.println("heart rate (red): minutes " + heartLine.valueRect.left + ".." + heartLine.valueRect.right
                + ", " + heartLine.valueRect.bottom + ".." + heartLine.valueRect.top + " bpm, drawn to the right axis");
        System.out.println("chart written to " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
