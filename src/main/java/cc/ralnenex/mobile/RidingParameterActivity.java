/*
 * Shows the statistics of one recorded ride, plus a chart of speed and altitude against distance,
 * all read from the launching intent's extras. onCreate copies the three per-point arrays, the
 * distance and the top speed into fields before it builds the chart, because the inner chart class
 * reads those fields while it runs. It then turns the total time and the "avamspeed" extra into
 * hour:minute and minute:second strings and fills the text views. It also wires a share button
 * that takes one screenshot, caches its Uri and offers it through a send chooser.
 */
package cc.ralnenex.mobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.achart.AbstractDemoChart;
import cc.ralnenex.config.S;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ScreenShot;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class RidingParameterActivity extends BaseActivity {

	/**
	 * Used only to build the route link placed in the share text.
	 */
	private String routeid;
	/**
	 * Altitude per point, drawn on the right-hand scale against listDistance; stays null unless
	 * all three array extras are present.
	 */
	private double[] listAlatitude;
	private double listDistance[];
	private double listSpeed[];
	/**
	 * The "totaldistance" float extra divided by 1000, which matches the km axis title; it bounds
	 * the chart's X axis.
	 */
	private double totaldistance = 0;
	private double maxspeed = 0;
	/**
	 * Set on the first share tap that gets a non-empty screenshot path and reused afterwards, so
	 * later taps do not shoot the screen again.
	 */
	private Uri screenPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ridingparameter);
		Intent in = getIntent();
		routeid = in.getStringExtra("routeid");
		// The chart is built only when all three arrays are supplied; otherwise the chart
		// container keeps its layout content.
		if (in.hasExtra("listalatitude") && in.hasExtra("listspeed") && in.hasExtra("listdistance")) {
			listAlatitude = in.getDoubleArrayExtra("listalatitude");
			listSpeed = in.getDoubleArrayExtra("listspeed");
			listDistance = in.getDoubleArrayExtra("listdistance");
			// For example, an extra of 12500 becomes 12.5 here.
			totaldistance = (double)in.getFloatExtra("totaldistance", 0) / 1000.0D;
			// 图表的Y轴范围依赖最高速度
			maxspeed = in.getFloatExtra("maxspeed", 0);
			// execute reads routeid's siblings set just above (arrays, totaldistance, maxspeed),
			// so those assignments must come before this call.
			MultipleTemperatureChart m = new MultipleTemperatureChart();
			View view = m.execute(this);
			LinearLayout llBarChart = (LinearLayout) findViewById(R.id.llBarChart);
			// An exception while swapping the views is swallowed, and the screen is then left
			// without the chart.
			try {
				llBarChart.removeAllViews();
				llBarChart.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			} catch (Exception e) {
			}
		}
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		Button btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (screenPath == null) {
					Toast.makeText(RidingParameterActivity.this, "正在截屏,请稍候", Toast.LENGTH_LONG).show();
					String path = ScreenShot.shootToCamera(RidingParameterActivity.this);
					// A null or empty path leaves screenPath null, so nothing is shared this time
					// and the next tap tries the screenshot again.
					if (path != null && !"".equals(path)) {
						screenPath = Uri.parse(path);
					}
				}
				if (screenPath != null) {
					// Asks the media scanner to index the saved image so it appears in the gallery
					// before it is shared.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, screenPath));// 相册通知分享
					Toast.makeText(RidingParameterActivity.this, "截屏完成,已保存到手机相册", Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_SUBJECT, "我的骑行数据分享");
					intent.putExtra(Intent.EXTRA_TEXT, "我的骑行数据 @ExampleCycling " + S.getHttpServerHost(RidingParameterActivity.this) + "user/route/" + routeid + ".shtml");
					intent.putExtra(Intent.EXTRA_STREAM, screenPath);
					startActivity(Intent.createChooser(intent, "分享我的骑记"));
				}
			}
		});
		// totaltime is treated as seconds: 5430 gives 1.508 hours, floored to 1, and min = (5430 %
		// 3600) / 60 = 30, so the text is "1:30".
		double time = in.getLongExtra("totaltime", 0) / 3600d;
		int hour = (int) Math.floor(time);
		int min = (int) ((in.getLongExtra("totaltime", 0) % 3600) / 60);
		String s_time;
		// Pads single-digit minutes, so 3900 seconds shows "1:05" rather than "1:5".
		if (min < 10) {
			s_time = hour + ":" + "0" + min;
		} else {
			s_time = hour + ":" + min;
		}
		// The float is multiplied by 3600 and truncated, then split into minutes and seconds:
		// 0.0425 gives 153, which shows as "2:33".
		int l_time = (int) (in.getFloatExtra("avamspeed", 0) * 60 * 60);
		min = l_time / 60;
		int sec = l_time % 60;
		String s_mtime;
		if (sec < 10) {
			s_mtime = min + ":" + "0" + sec;
		} else {
			s_mtime = min + ":" + sec;
		}
		AsynImageView ridingparameter_mapdress = (AsynImageView) findViewById(R.id.ridingparameter_mapdress);
		ridingparameter_mapdress.loadFromFullUrl(in.getStringExtra("mapdress"));
		TextView ridingparameter_time = (TextView) findViewById(R.id.ridingparameter_time);
		if (in.hasExtra("createdate"))
			ridingparameter_time.setText(in.getStringExtra("createdate").substring(0, 16));
		TextView ridingparameter_name = (TextView) findViewById(R.id.ridingparameter_name);
		ridingparameter_name.setText(in.getStringExtra("name"));
		((TextView) findViewById(R.id.rectime)).setText(s_time);
		((TextView) findViewById(R.id.tv_distance)).setText(String.format("%.2f", in.getFloatExtra("totaldistance", 0) / 1000));
		((TextView) findViewById(R.id.run_avaspeed)).setText(String.format("%.2f", in.getFloatExtra("avaspeed", 0)));
		// 最高速度
		((TextView) findViewById(R.id.tv_maxspeed)).setText(String.format("%.2f", in.getFloatExtra("maxspeed", 0)));
		maxspeed = in.getFloatExtra("maxspeed", 0);
		// 最高海拔
		((TextView) findViewById(R.id.tv_maxalaltitude)).setText(String.format("%.2f", in.getDoubleExtra("maxalatitude", 0)));
		// 平均移动速度
		((TextView) findViewById(R.id.tv_avamspeed)).setText(s_mtime);
	}

	/**
	 * Builds a cubic line chart with two Y scales from the enclosing activity's fields: speed on
	 * the left scale and altitude on the right, both against listDistance.
	 */
	public class MultipleTemperatureChart extends AbstractDemoChart {

		public String getName() {
			return "速度与海拔";
		}

		public String getDesc() {
			return "速度与里程及海拔与里程曲线";
		}

		public View execute(Context context) {
			String[] titles = new String[] { "速度(km/h)" };
			List<double[]> x = new ArrayList<double[]>();
			for (int i = 0; i < titles.length; i++) {
				// The single distance array is stored once and reused as the X values for both the
				// speed and the altitude series.
				x.add(listDistance);
			}
			List<double[]> values = new ArrayList<double[]>();
			values.add(listSpeed);
			int[] colors = new int[] { Color.WHITE, Color.YELLOW };
			PointStyle[] styles = new PointStyle[] { PointStyle.POINT, PointStyle.POINT };
			// Two scales: index 0 is speed (white labels, left) and index 1 is altitude (yellow
			// labels, right).
			XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(2);
			setRenderer(renderer, colors, styles);
			int length = renderer.getSeriesRendererCount();
			for (int i = 0; i < length; i++) {
				((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setLineWidth(3f);
			}
			// The speed axis is at least 70 tall: a top speed of 45 still gives 70, while 82.3
			// gives 82.3.
			double maxYspeed = 70;
			if (maxspeed > 70) {
				maxYspeed = maxspeed;
			}
			setChartSettings(renderer, "速度/海拔", "里程(km)", "速度(km/h)", 0, totaldistance, 0, maxYspeed, Color.LTGRAY, Color.LTGRAY);
			renderer.setXLabels(12);
			renderer.setYLabels(12);
			renderer.setShowGrid(true);
			renderer.setXLabelsAlign(Align.LEFT);
			renderer.setYLabelsAlign(Align.RIGHT);
			renderer.setZoomButtonsVisible(false);
			// The X pan and zoom limit is at least 20: a 12.5 km ride shows 0 to 12.5 but can pan
			// out to 20.
			renderer.setPanLimits(new double[] { -10, Math.max(20, totaldistance), -10, maxYspeed });
			renderer.setZoomLimits(new double[] { -10, Math.max(20, totaldistance), -10, maxYspeed });
			renderer.setZoomRate(1.05f);
			renderer.setLabelsColor(Color.WHITE);
			renderer.setLabelsTextSize(15);
			renderer.setChartTitleTextSize(25);
			renderer.setAxisTitleTextSize(20);
			renderer.setMargins(new int[] { 40, 50, 35, 50 });
			renderer.setXLabelsColor(Color.WHITE);
			// 设置左右颜色
			renderer.setYLabelsColor(0, colors[0]);
			renderer.setYLabelsColor(1, colors[1]);
			// 右边Y轴
			renderer.setYTitle("海拔(m)", 1);// 右边Y轴label
			renderer.setYAxisAlign(Align.RIGHT, 1);// 右边轴对齐
			renderer.setYLabelsAlign(Align.LEFT, 1);// 右边标签对齐
			// Builds the speed series on scale 0 first; the values list is then cleared and reused
			// for the altitude series.
			XYMultipleSeriesDataset dataset = buildDataset(titles, x, values);
			// 设置第二个dataset
			values.clear();
			values.add(listAlatitude);
			// Adds altitude on scale 1 with the same X list, so both curves share the distance
			// axis.
			addXYSeries(dataset, new String[] { "海拔(m)" }, x, values, 1);
			View view = ChartFactory.getCubeLineChartView(context, dataset, renderer, 0.3f);
			return view;
		}
	}
}
