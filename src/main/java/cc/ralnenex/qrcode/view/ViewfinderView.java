/*
 * Draws the scanner overlay above the camera preview, using the framing rect from CameraManager.
 * The area outside that rect is shaded. Inside it, the view shows the result bitmap if one is set;
 * otherwise it draws white corner brackets, a moving green line, a faint hint text and candidate
 * points. Points passed to addPossibleResult collect in a set that onDraw swaps out on every
 * frame. While scanning, each draw asks for the frame area to be redrawn after 10 ms, which keeps
 * the line moving.
 */
package cc.ralnenex.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.qrcode.camera.CameraManager;

import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 * 
 */
public final class ViewfinderView extends View {

	/**
	 * Static, so the density of the view constructed last is used by every instance.
	 */
	private static float density; // 屏幕密度
	private int cornerLength; // 四个角的长度
	/**
	 * Static, and recomputed from the frame width on every scanning draw, so the starting value of
	 * 15 is replaced on the first such draw.
	 */
	private static int cornerThickness = 15; // 角落的厚度
	private int scanLineY; // 扫描线Y的坐标
	/**
	 * Set on the first draw that has a frame, so the scan line starts at frame.top only once and
	 * later draws keep its position.
	 */
	boolean rectInitialized;
	private Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int possibleResultColor;
	/**
	 * Points reported since the last draw; once they are drawn, this field gets a fresh set.
	 */
	private Collection<ResultPoint> possibleResults;
	/**
	 * Points drawn on the previous frame, drawn again smaller on the next frame; null when that
	 * frame had none.
	 */
	private Collection<ResultPoint> lastPossibleResults;
	private int frameBottom;
	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Initialize these once for performance rather than calling them every
		// time in onDraw().
		density = context.getResources().getDisplayMetrics().density;
		cornerLength = (int) (20 * density); // 角的长度
		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		possibleResultColor = resources.getColor(R.color.possible_result_points);
		possibleResults = new HashSet<ResultPoint>(5);

	}

	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn until the camera manager can supply a framing rect.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}
		if (!rectInitialized) {
			rectInitialized = true;
			scanLineY = frame.top;
			frameBottom = frame.bottom;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		canvas.drawRect(0, 0, width, frame.top, paint);
		// The side and bottom bands begin at frame.right + 1 and frame.bottom + 1, so the frame's
		// right column and bottom row stay unshaded.
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// 画四角
			paint.setColor(Color.argb(255, 255, 255, 255));
			int width1 = frame.width();
			// Corner size follows the frame width: a 500 px wide frame gives a thickness of 18 and
			// a length of 49, replacing the constructor's 20 dp length.
			cornerThickness = (int) (width1 * 0.036);
			cornerLength = (int) (width1 * 0.098);

			canvas.drawRect(frame.left, frame.top, frame.left + cornerLength,
					frame.top + cornerThickness, paint);
			canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness,
					frame.top + cornerLength, paint);
			canvas.drawRect(frame.right - cornerLength, frame.top, frame.right,
					frame.top + cornerThickness, paint);
			canvas.drawRect(frame.right - cornerThickness, frame.top,
					frame.right, frame.top + cornerLength, paint);
			canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left
					+ cornerLength, frame.bottom, paint);
			canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left
					+ cornerThickness, frame.bottom, paint);
			canvas.drawRect(frame.right - cornerLength, frame.bottom
					- cornerThickness, frame.right, frame.bottom, paint);
			canvas.drawRect(frame.right - cornerThickness, frame.bottom
					- cornerLength, frame.right, frame.bottom, paint);

			// Draw the moving "laser scanner" line to show
			// decoding is active
			paint.setColor(Color.GREEN); // laser scanner line color
			// The line moves 5 px down per draw and jumps back to frame.top once it reaches
			// frame.bottom; it is 6 px tall and inset 5 px from each side.
			scanLineY += 5; // scan velocity
			if (scanLineY >= frame.bottom) {
				scanLineY = frame.top;
			}
			canvas.drawRect(frame.left + 5, scanLineY - 3, frame.right - 5,
					scanLineY + 3, paint);

			paint.setColor(Color.WHITE);
			paint.setTextSize(16 * density);
			// Set after setColor, because setColor replaces the alpha; this leaves the text at
			// about a quarter opacity.
			paint.setAlpha(0x40);
			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			int mTextWidth=measureText(paint, RalnenexApplication.getAppContext()
					.getResources().getString(R.string.The_twodimensional_code_into_the_box_it_can_automatically_scan));
			// Centres the hint horizontally within the frame; its baseline sits 30 dp below the
			// frame bottom.
			int x = (frame.right - frame.left - mTextWidth)/2;
			canvas.drawText(RalnenexApplication.getAppContext().getResources()
					.getString(R.string.The_twodimensional_code_into_the_box_it_can_automatically_scan), x
					+ frame.left, (frame.bottom + 30 * density), paint);

			Collection<ResultPoint> currentPossible = possibleResults;
			Collection<ResultPoint> currentLast = lastPossibleResults;
			// With no new points, last is cleared, so older points vanish after one more frame;
			// otherwise new additions go into a new set while the current set is drawn.
			if (currentPossible.isEmpty()) {
				lastPossibleResults = null;
			} else {
				possibleResults = new HashSet<ResultPoint>(5);
				lastPossibleResults = currentPossible;
				paint.setAlpha(255);
				paint.setColor(possibleResultColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 6.0f, paint);
				}
			}
			if (currentLast != null) {
				paint.setAlpha(127);
				paint.setColor(possibleResultColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 3.0f, paint);
				}
			}

			// Request another update at the animation interval, but only
			// repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(10L, frame.left,
					frame.top, frame.right, frame.bottom);

		}
	}

	/**
	 * Adds up each character's width rounded up, so the total can exceed the true width: widths
	 * 7.2 and 8.1 give 8 + 9 = 17. Null or empty text gives 0.
	 */
	public int measureText(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}

	/**
	 * Invalidates the whole view, not only the frame, so the shading is redrawn in the mask colour
	 * and the scanning draw path runs again.
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}
	/**
	 * Since the set is a HashSet, points equal under ResultPoint equality collapse into one; the
	 * point appears on the next draw.
	 */
	public void addPossibleResult(ResultPoint point) {
		possibleResults.add(point);
	}

}
