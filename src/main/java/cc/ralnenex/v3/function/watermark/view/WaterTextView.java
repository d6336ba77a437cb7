/*
 * Builds one text element of a photo watermark from a TextItem template. It scales the font size
 * and the left/top padding by the scale factor. When the item has a text type, it replaces the
 * template text with live values: location, weather, date, user name or figures from the current
 * sport route. Editable items flash a white dashed frame: gaining window focus calls anim, whose
 * ObjectAnimator drives setCuebox_alpha, which stores the alpha and asks for a redraw, and onDraw
 * paints the frame with that alpha beneath the text. Tapping an editable item hands it to the
 * hosting WaterMarkActivityNew.
 */
package cc.ralnenex.v3.function.watermark.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.photo.WaterMarkActivityNew;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.tool.TypeFaceTool;
import cc.ralnenex.v3.function.watermark.entity.TextItem;

import java.util.Date;
import java.util.TimeZone;

public class WaterTextView extends TextView {
	public TextItem textItem;
	private String textKey;
	private boolean editable;
	private Paint cuebox_paint;
	/**
	 * Alpha from 0 to 255 of the dashed frame; it starts at 0, so the frame stays hidden until
	 * anim runs.
	 */
	private int cuebox_alpha = 0;

	/**
	 * The text set first is only a fallback; the text-type branches below overwrite it when they
	 * find a source value.
	 */
	public WaterTextView(Context context, final TextItem textItem, int scale) {
		super(context);
		this.textItem = textItem;
		setText(textItem.getText());
		// The template font height is multiplied by scale and applied as raw pixels, so height 20
		// at scale 3 gives 60 px.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textItem.getFontheight()* scale);
		if (textItem.getFontColor() != null) {
			setTextColor(Color.parseColor(textItem.getFontColor()));
		}
		setEditable(textItem.isEditable());
		// Only a positive max length limits the width, measured in ems.
		if (textItem.getMaxLength() > 0) {
			setMaxEms(textItem.getMaxLength());
		}
		if (textItem.getFontTypeFace() != null && !"".equals(textItem.getFontTypeFace())) {
			Typeface typeface = TypeFaceTool
					.getType("fonts/" + textItem.getFontTypeFace());
			// If the font under the fonts folder can't be loaded, the default typeface stays.
			if (typeface != null) {
				setTypeface(typeface);
			}
		}
		// A null or empty text type keeps the template text unchanged.
		if (textItem.getTextType() != null && !"".equals(textItem.getTextType())) {
            textKey = textItem.getTextKey();
            String textType = textItem.getTextType();
            // A "string" type picks a text source by key; any other type is numeric, read from the
            // sport route and shaped by the type.
            if (textType.equals("string")) {
                if (textKey.equals("city")) {
                    String cityname = null;
                    // The city comes from the latest location first, then the saved preference,
                    // then the weather data, then the user profile. The character 市 is stripped
                    // from whichever name is chosen, and with no source the no-location string
                    // resource is shown.
                    if (LocOnSubscribe.city != null) {
                        cityname = LocOnSubscribe.city;
                        setText(cityname.replace("市", ""));
                    } else {
                        if (SPUtils.getString("cityname") != null) {
                            cityname = SPUtils.getString("cityname");
                        } else if (S.weather != null && S.weather.getCity_name() != null && !S.weather.getCity_name().equals("")) {
                            cityname = S.weather.getCity_name();
                        } else if (RalnenexApplication.getAppUser() != null && RalnenexApplication
                                .getAppUser().getCityName() != null) {
                            cityname = RalnenexApplication.getAppUser().getCityName();
                        }
                        if (cityname != null) {
                            setText(cityname.replace("市", ""));
                        } else {
                            setText(R.string.nodingwei);
                        }

                    }
                } else if (textKey.equals("cityusercount")) {
                    // The value held in S wins over the saved preference; with neither, the
                    // template text stays.
                    if (S.cityusercount != null) {
                        setText(S.cityusercount);
                    } else if (SPUtils.getString("cityusercount") != null) {
                        setText(SPUtils.getString("cityusercount"));
                    }
                } else if (textKey.equals("weekday")) {
                    setText(Utils.GetDateWeekDay(new Date()));
                } else if (textKey.equals("username")) {
                    // Relies on the application context being a RalnenexApplication for this cast.
                    RalnenexApplication appUser = (RalnenexApplication) context.getApplicationContext();
                    if (appUser != null && appUser.getUser_2() != null && appUser.getUser_2().getName() != null) {
                        setText(appUser.getUser_2().getName());
                    }
                } else if (textKey.equals("weather")) {
                    if (S.weather != null) {
                        String weatherStr = S.weather.getWeather();
                        if (weatherStr != null) {
                            setText(weatherStr);
                        }
                    }
                } else if (textKey.equals("pm2.5")) {
                    if (S.weather != null) {
                        String pm2_5 = S.weather.getPm25();
                        if (pm2_5 != null) {
                            setText(pm2_5);
                        }
                    }
                } else if (textKey.equals("temperature")) {
                    if (S.weather != null) {
                        String temperature = S.weather.getTemperature();
                        if (temperature != null) {
                            setText(temperature);
                        }
                    }
                } else if (textKey.equals("date")) {
                    // Used when the template gives no format of its own; the date is shown in the
                    // device's default time zone.
                    String formatString = "yyyy-MM-dd HH:mm";
                    if (textItem.getFormatText() != null) {
                        formatString = textItem.getFormatText();
                    }
                    setText(StringHelper.getFormatString(formatString, TimeZone.getDefault(), new Date()));
                }
            } else {
                // With no current route, the template text is kept.
                if (Sport.route != null) {
                    // A key other than the three below leaves value at 0, so it formats as zero.
                    float value = 0;
                    if (textKey.equals("avaspeed")) {
                        value = Sport.route.getAvaSpeed();
                    } else if (textKey.equals("sporttime")) {
                        value = Sport.route.getSportTime_h();
                    } else if (textKey.equals("distance")) {
                        value = Sport.route.getTotalDistance_km();
                    }
                    String result;
                    String stype = textItem.getFormatText();
                    // Take sporttime 1.515625 h as an example. "hour" gives 1. "min" takes
                    // 0.515625*60 = 30.9375 and truncates it to 30. "second" takes the remaining
                    // 0.9375*60 = 56.25 and truncates it to 56.
                    if ("int".equals(textType) || "hour".equals(textType)) {
                        value = (int) value;
                    } else if (("min".equals(textType))) {
                        value = (value - (int) value) * 60;
                        value = (int) value;
                    } else if ("second".equals(textType)) {
                        value = (value - (int) value) * 60;
                        value = (value - (int) value) * 60;
                        value = (int) value;
                    }
                    // The value is passed as a Float, so the template format must use a floating
                    // conversion such as %.0f; a %d conversion throws
                    // IllegalFormatConversionException.
                    result = String.format(stype, value);
                    // Keeps only the separator and the digits after it. Splitting on '.' or ','
                    // handles a locale decimal comma, so "12,34" becomes ".34"; text with no
                    // separator becomes empty.
                    if (textType.equals("decimalpart")) {
                        String[] parts = result.split("[.,]");
                        result = parts.length > 1 ? "." + parts[1] : "";
                    }
                    setText(result);
                }
            }
        }
		setGravity(textItem.getGravity());
		// Scaled padding is truncated to whole pixels; right and bottom padding are always zero.
		setPadding((int) (textItem.getPaddingLeft() * scale),
				(int) (textItem.getPaddingTop() * scale), 0, 0);
		if (textItem.isEditable()) {
			editable = true;
			// The cast requires this view to be created with a WaterMarkActivityNew as its
			// context.
			setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					((WaterMarkActivityNew)getContext()).EditText(WaterTextView.this, textItem);
				}
			});
		}
		cuebox_paint = new Paint();
		cuebox_paint.setColor(Color.WHITE);
		// 设置style
		cuebox_paint.setStyle(Paint.Style.STROKE);
		// 设置抗锯齿
		cuebox_paint.setAntiAlias(true);

		// Starts invisible; onDraw resets the alpha from cuebox_alpha on every frame.
		cuebox_paint.setAlpha(0);
		// 设置线的宽度
		cuebox_paint.setStrokeWidth(5f);
		// Dashes of 5 px on and 5 px off, with a phase of 1.
		cuebox_paint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 },
				1));
	}

	public String getTextKey() {
		return textKey;
	}

	public void setTextKey(String textKey) {
		this.textKey = textKey;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * ObjectAnimator calls this by reflection through the "cuebox_alpha" property in anim, so
	 * renaming it breaks the flash. postInvalidate makes onDraw pick up the new alpha and also
	 * works off the UI thread.
	 */
	public void setCuebox_alpha(int cuebox_alpha) {
		this.cuebox_alpha = cuebox_alpha;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame is drawn before super.onDraw so the text paints over it. It is inset by one
		// pixel and starts at the left padding.
		if (editable) {
			cuebox_paint.setAlpha(cuebox_alpha);
			canvas.drawRect(getPaddingLeft() + 1, 1, getWidth() - 1,
					getHeight() - 1, cuebox_paint);
		}
		super.onDraw(canvas);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// The flash replays every time the window regains focus.
		if (hasWindowFocus) {
			anim();
		}
	}

	public void anim() {
		if (editable) {
			// Keyframes 0, 255, 0, 255, 0 give two flashes within 2 seconds, ending with the frame
			// invisible.
			ObjectAnimator.ofPropertyValuesHolder(
					this,
					PropertyValuesHolder.ofInt("cuebox_alpha", 0, 255, 0, 255,
							0)).setDuration(2000).start();
		}

	}

}
