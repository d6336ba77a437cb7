/*
 * A TextView that shows one sport value as title, value and, in larger positions, a unit line,
 * styled through TimeFormatter.applyStyledText with per-line style arrays. setType chooses how
 * setData formats the value; setData also forwards the value to the chained lastDataView and
 * writes text through setFormatText. For sportTime and datetime, gaining window focus schedules a
 * refresh task every 500 ms, and onDraw adds a separator whose paint depends on position.
 * setDayMode and setDeviceConnect recolor the shared style arrays and paints.
 */
package cc.ralnenex.ui.sport2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.SettingsUtil;
import cc.ralnenex.utils.TimeFormatter;

import java.util.Date;
import java.util.Timer;

public class UiTextView extends TextView implements DataView {

	/**
	 * Set by setType and never cleared here.
	 */
	private boolean isDatetime,isSportTime,isPace,isHeartRate,isCadence;
	Timer refreshTimer;
	UiData uiData;
	private DataView lastDataView;
	private int position=0;
	private String type="";
	Handler updateHandler;
	String separator=":";
	/**
	 * Holds seconds despite its name: setData stores getSportTime()*3600 and updateSportTimeText
	 * divides by 3600. The start value -1 makes the first setData initialise it.
	 */
	float sportTimeHours=-1;
	/**
	 * Each style is {color, size in dp, font asset name or empty}; setDayMode and setDeviceConnect
	 * replace the color at index 0.
	 */
	Object[] dayLargeStyle=new Object[]{Color.argb(76, 255, 255, 255), 13.3f,""};
	Object[] dayUnitStyle=new Object[]{Color.WHITE, 33.0f,"AkzidenzGrotConBQ-Bold.otf"};
	
	Object[] nightLargeStyle=new Object[]{Color.argb(76, 255, 255, 255), 13.3f,""};
	Object[] nightUnitStyle=new Object[]{Color.WHITE, 43.3f,"AkzidenzGrotConBQ-Bold.otf"};		
	
	Object[] grayStyle=new Object[]{Color.rgb(171, 171, 171), 13.3f,""}; //显示文字的样式
	private Paint largePaint;
	private Paint smallPaint;
	boolean paused;
	int smallTextHeight;
	int largeTextHeight;
	boolean showSeparator=false;
	
	public UiTextView(Context context) {
		super(context);
		initPaints();
	}
	
	public UiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	
	public UiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}
	
	private void initPaints() {
		dayIcon= BitmapFactory.decodeResource(getResources(), R.drawable.icon_bluetooth_d);
		nightIcon= BitmapFactory.decodeResource(getResources(), R.drawable.icon_bluetooth_n);
		setLineSpacing(0, 0.9f);
		largePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
		// Runs before the paint sizes are read, because it may replace the unit style arrays whose
		// sizes are used next.
		adjustTextSizes();
		largePaint.setTextSize(ScreenUtils.dpToPx(getContext(),(Float) nightUnitStyle[1]));
		largePaint.setTextAlign(Paint.Align.CENTER);
		Rect r = new Rect();
		largePaint.getTextBounds(separator, 0, separator.length(), r);
		// Height of the separator glyph, used in onDraw to position it vertically.
		largeTextHeight=r.bottom-r.top;

		smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
		smallPaint.setTextSize(ScreenUtils.dpToPx(getContext(), (Float) dayUnitStyle[1]));
		smallPaint.setTextAlign(Paint.Align.CENTER);
		r = new Rect();
		smallPaint.getTextBounds(separator, 0, separator.length(), r);
		smallTextHeight=r.bottom-r.top;
		setDayMode(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(type.equals("cadence")||type.equals("heartRate")){
			if (SettingsUtil.isDayMode()) {
            	canvas.drawBitmap(dayIcon, canvas.getWidth()-31, 0, null);
			}else {
				canvas.drawBitmap(nightIcon, canvas.getWidth()-31, 0, null);
			}
		}
		
		if(type.equals("speed")){
			// For speed the icon shows only while riding and not paused.
			if(RidingStatus.isRiding()&&!paused){			
				if (SettingsUtil.isDayMode()) {
	            	canvas.drawBitmap(dayIcon, canvas.getWidth()-31, 0, null);
				}else {
					canvas.drawBitmap(nightIcon, canvas.getWidth()-31, 0, null);
				}
			}
		}
	
		if(isSportTime||isDatetime){
			if (showSeparator) {
				// Positions above 2 draw the large separator centred and moved down by 6 px;
				// positions 1 and 2 draw the small one near the bottom; 0 draws none.
				if(position>2){
					canvas.drawText(separator, canvas.getWidth()/2, canvas.getHeight()/2+largeTextHeight/2+6, largePaint);				
				}else if(position>0){
					canvas.drawText(separator, canvas.getWidth()/2, canvas.getHeight()-smallTextHeight/2, smallPaint);
				}
			}
			super.onDraw(canvas);
			return;
		}else {
			super.onDraw(canvas);
		}
	}
	
	@Override
	public void setData(float value) {
		if (lastDataView!=null) {
			lastDataView.setData(value);
		}
		if(type.equals("sportTime")){
			showSeparator=true;
			// Initialised only while the value is not positive. If RidingStatus.current is null it
			// stays 0, so the next call tries again.
			if(sportTimeHours<=0){ 
				sportTimeHours=0;
				if (RidingStatus.current!=null) {
					sportTimeHours=RidingStatus.current.getSportTime()*3600;
				}
				updateSportTimeText();
			}	
		}else{
			if (type.equals("datetime")) {
				showSeparator=true;
				uiData.setUnit("hh:mm");
			}	
			String str="";
			if (type.equals("datetime")) {
				str=TimeFormatter.formatTime(new Date(), false);
			}else if (isPace) {
				// The whole part is minutes and the fraction times 60 is seconds. Example: 5.5
				// gives 5 and 30, shown as 5′30″.
				int minutes=(int) value;
				int second=(int) ((value-minutes)*60);
				str=minutes+"\u2032"+second+"\u2033";
			}else if (isCadence) {
				str=""+(int) value;
			}else if(isHeartRate){
				str=""+(int) value;
			}else {
				// Other types show one decimal in the default locale. Example: 12.345 gives
				// "12.3".
				str=String.format("%.1f", value);
			}
			setFormatText(str);
		}
	}

	final void updateSportTimeText() {
		// Above 3600 seconds the unit is hh:mm, otherwise mm:ss. Example: 5400 s passes 1.5 hours
		// to formatHours with unit hh:mm.
		if (sportTimeHours>3600) {
			uiData.setUnit("hh:mm");
		} else {
			uiData.setUnit("mm:ss");
		}
		setFormatText(TimeFormatter.formatHours(sportTimeHours/3600));
	}
	
	/**
	 * 获得焦点时定时刷新运动时间或当前时间，失去焦点时停止
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!isSportTime&&!isDatetime) {
			return;
		}
		if (hasFocus) {
			// Cancelling first means repeated focus gains never leave two timers running.
			if (refreshTimer != null) {
				refreshTimer.cancel();
			}
			refreshTimer = new Timer();
			if(isSportTime){
				// Only moves the counter forward to the ride's recorded time, never backward.
				if (RidingStatus.current!=null&&sportTimeHours/3600<RidingStatus.current.getSportTime()) {
					sportTimeHours=RidingStatus.current.getSportTime()*3600;
				}
				refreshTimer.schedule(new SportTimeRefreshTask(this), 500,500);
			}else {
				refreshTimer.schedule(new DateTimeRefreshTask(this), 500, 500);
			}
		}
		else if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
	}
	
	/**
	 * 多行文本格式化设置;
	 * @param valueText 显示的数值
	 */
	final void setFormatText(String valueText) {
		// Position above 2 gives three lines (title, value, unit); positions 1 and 2 give title
		// and value; 0 or less sets nothing. uiData must be set before this is called.
		if(position>2){
			TimeFormatter.applyStyledText(getContext(), this, uiData.getTitle()+"\n"+valueText+"\n"+uiData.getUnit(),new Object[][]{nightLargeStyle,nightUnitStyle,grayStyle});
		}else if (position>0) {
			TimeFormatter.applyStyledText(getContext(), this, uiData.getTitle()+"\n"+valueText,new Object[][]{dayLargeStyle,dayUnitStyle});
		}
		
	}
	@Override
	public void setType(String type) {
		this.type=type;
		if (this.type.equals("sportTime")) {
			isSportTime=true;
		}else if (this.type.equals("datetime")) {
			isDatetime=true;
		}else if (this.type.equals("pace")) {
			isPace=true;
		}else if (this.type.equals("cadence")) {
			isCadence=true;
		}else if (this.type.equals("heartRate")) {
			isHeartRate=true;
		}
		updateHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void setPosition(int position) {
		this.position=position;
	}

	@Override
	public void setUiData(UiData uiData) {
		this.uiData=uiData;
	}

	@Override
	public void setlastDataView(DataView dataView) {
		lastDataView=dataView;
	}
	

	@Override
	public void setOnPause(boolean paused) {
		this.paused=paused;
	}

	boolean nightMode;
	Bitmap nightIcon;
	Bitmap dayIcon;

	/**
	 * true is day: grey titles, black values and black separator paints. false gives translucent
	 * white titles with white values and paints. postInvalidate allows calling from any thread.
	 */
	public void setDayMode(boolean mode) {
		nightMode=!mode;
		if (mode) {
			dayLargeStyle[0]=Color.rgb(171, 171, 171);
			dayUnitStyle[0]=Color.BLACK;
			
			nightLargeStyle[0]=Color.rgb(171, 171, 171);
			nightUnitStyle[0]=Color.BLACK;
			
			grayStyle[0]=Color.rgb(171, 171, 171);
			
			largePaint.setARGB(255, 0, 0, 0);
			smallPaint.setARGB(255, 0, 0, 0);
		}else {
			dayLargeStyle[0]=Color.argb(76, 255, 255, 255);
			dayUnitStyle[0]=Color.WHITE;
			
			nightLargeStyle[0]=Color.argb(76, 255, 255, 255);
			nightUnitStyle[0]=Color.WHITE;
			
			grayStyle[0]=Color.argb(76, 255, 255, 255);
			smallPaint.setARGB(255, 255, 255, 255);
			largePaint.setARGB(255, 255, 255, 255);
		}
		postInvalidate();
	}
	
	private void adjustTextSizes() {
		 float density = getResources().getDisplayMetrics().density;  
		 float screenWidth = ScreenUtils.getScreenWidth(this)/density; //屏幕宽度，将像素px转成dp
		 float screenHeight=(ScreenUtils.getScreenHeight(this)-ScreenUtils.getStatusBarHeight())/density;//控制屏幕高度除去状态栏
		 // Required height in dp is the width scaled by 1062/1080 plus 210 dp. Example: width 360
		 // gives 354 + 210 = 564 dp; a shorter screen gets unit sizes 30 and 20.
		 float shouldHeight=screenWidth*1062f/1080f+70f+108.67f+31.33f;//根据比例算出要显示高度
		 if (screenHeight<shouldHeight) {
				nightUnitStyle=new Object[]{Color.WHITE, 30.0f,"AkzidenzGrotConBQ-Bold.otf"};	
				dayUnitStyle=new Object[]{Color.WHITE, 20.0f,"AkzidenzGrotConBQ-Bold.otf"};
		}
	}
	
	/**
	 * 判断蓝牙是否连通
	 */
	boolean deviceConnected;
	public void setDeviceConnect(boolean connect){
		// A connect recolors only when the state changes from disconnected; a disconnect always
		// sets the unit colors to 0x26 alpha.
		if (connect) {
			if(!deviceConnected){
				deviceConnected=true;
				if (nightMode) {
					dayUnitStyle[0]=Color.WHITE;
					nightUnitStyle[0]=Color.WHITE;
				}else{
					dayUnitStyle[0]=Color.BLACK;
					nightUnitStyle[0]=Color.BLACK;
				}
			}
		}else {
			deviceConnected=false;
			if (nightMode) {
				dayUnitStyle[0]=Color.parseColor("#26FFFFFF");
				nightUnitStyle[0] =Color.parseColor("#26FFFFFF");
			}else{
				dayUnitStyle[0]=Color.parseColor("#26000000");
				nightUnitStyle[0] =Color.parseColor("#26000000");
			}
		}
	}
}
