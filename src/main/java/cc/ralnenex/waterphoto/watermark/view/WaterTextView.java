package cc.ralnenex.waterphoto.watermark.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import cc.ralnenex.waterphoto.watermark.entity.TextItem;

/**
 * One text of a watermark. Sizes in the item are fractions of the photo width (scale). An editable
 * text blinks a dashed box around itself when anim runs.
 */
public class WaterTextView extends TextView {
	public TextItem textItem;
	private String textKey;
	private boolean editable;
	private Paint cuebox_paint;
	private int cuebox_alpha = 0;

	public WaterTextView(Context context, TextItem textItem, int scale) {
		super(context);
		this.textItem = textItem;
		textKey = textItem.getTextKey();
		editable = textItem.isEditable();
		setText(textItem.getText());
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textItem.getFontheight() * scale);
		if (textItem.getFontColor() != null) {
			setTextColor(Color.parseColor(textItem.getFontColor()));
		}
		if (textItem.getMaxLength() > 0) {
			setMaxEms(textItem.getMaxLength());
		}
		setGravity(textItem.getGravity());
		setPadding((int) (textItem.getPaddingLeft() * scale),
				(int) (textItem.getPaddingTop() * scale), 0, 0);
		cuebox_paint = new Paint();
		cuebox_paint.setColor(Color.WHITE);
		cuebox_paint.setStyle(Paint.Style.STROKE);
		cuebox_paint.setAntiAlias(true);
		cuebox_paint.setStrokeWidth(5f);
		cuebox_paint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1));
	}

	public String getTextKey() {
		return textKey;
	}

	public void setCuebox_alpha(int cuebox_alpha) {
		this.cuebox_alpha = cuebox_alpha;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (editable) {
			cuebox_paint.setAlpha(cuebox_alpha);
			canvas.drawRect(getPaddingLeft() + 1, 1, getWidth() - 1, getHeight() - 1, cuebox_paint);
		}
		super.onDraw(canvas);
	}

	public void anim() {
		if (editable) {
			ObjectAnimator.ofPropertyValuesHolder(this,
					PropertyValuesHolder.ofInt("cuebox_alpha", 0, 255, 0, 255, 0)).setDuration(2000).start();
		}
	}
}
