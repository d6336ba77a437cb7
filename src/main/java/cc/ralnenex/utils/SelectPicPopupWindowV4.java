/*
 * A popup at the bottom of the screen where the user picks a whole number on a NumberPicker. When
 * the user confirms, it writes that number with a unit into a TextView the caller passes in. The
 * constructor does all the work: it picks a starting value, inflates the layout, and wires the
 * picker, the two buttons and a swipe-to-close touch handler, then sets up the window. The picker
 * listener keeps Val in step with the wheel. The confirm handler compares Val with the
 * constructor's val argument to decide whether anything changed, and getVal_last exposes the last
 * confirmed value.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class SelectPicPopupWindowV4 extends PopupWindow {
	
	private Context context;
	private View mMenuView;
	private NumberPicker picker ;
	private TextView tv_cal , tv_ok , tv_unit;
	private TextView tv ;
	private String unit , type ;
	/**
	 * Current wheel value. It starts from val or a type default and is set back to 0 after a
	 * confirmed change.
	 */
	private int Val = 0;
	/**
	 * Last value written to the TextView; it stays 0 until the user confirms a value that differs
	 * from val.
	 */
	private int Val_last = 0;
	
	public int getVal_last() {
		return Val_last;
	}

	/**
	 * Touch-down and touch-up coordinates, kept across events so the up event can measure the
	 * swipe against the down point.
	 */
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;
	
	public SelectPicPopupWindowV4(Context context  , String type , final int maxValue , final int minValue 
			, final int val , String unit , final TextView textView) {
		super();
		this.context = context ;
		this.type = type ;
		this.tv = textView ;
		// Only the three listed types get a default, so for example type "age" with val 0 starts
		// the wheel at 18.
		if(val == 0){//未获取到数据，设置默认值
			if( type.equals("age")){//默认年龄
				Val = 18;
				this.unit = "岁";
			}else if(type.equals("height")){//默认身高
				Val = 170;
				this.unit = "  cm";
			}else if(type.equals("weight")){//默认体重
				Val = 60;
				this.unit = "  kg";
			}
		}else{
			Val = val;
		}
		
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_picker, null);
		
		RelativeLayout rl = (RelativeLayout)mMenuView.findViewById(R.id.rl_picker);
		picker = (NumberPicker)mMenuView.findViewById (R.id.picker);
		// Blocking descendant focus keeps the picker's inner text field from taking focus, so the
		// value changes only by scrolling the wheel.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		tv_unit = (TextView)mMenuView.findViewById(R.id.tv_unit);
		tv_cal = (TextView)mMenuView.findViewById(R.id.tv_cal);
		tv_ok = (TextView)mMenuView.findViewById(R.id.tv_ok);
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
				Val = newVal ;	
			}
		});
		picker.setMaxValue(maxValue);
		picker.setMinValue(minValue);
		// The range is set first, so setValue is applied against the final minValue..maxValue
		// bounds.
		picker.setValue(Val);
		picker.setWrapSelectorWheel(false);
		picker.setFocusable(false);
		
		// Slides the picker area up over 500 ms, starting one of its own heights below its resting
		// place and ending there.
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF ,0.0f, 
				TranslateAnimation.RELATIVE_TO_SELF , 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF,0.0f);
			
		ta.setDuration(500);
		rl.setAnimation(ta);
		
		tv_unit.setText(unit);
		
		// 取消按钮
		tv_cal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SelectPicPopupWindowV4.this.dismiss();
			}
		});
		// 销毁弹出框
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SelectPicPopupWindowV4.this.dismiss();
				// The check uses the original val argument, not the defaulted start. So with val 0
				// and type "age", confirming without scrolling still writes "18岁", because 18
				// differs from 0.
				if(Val == val){
					ToastUtil.show(R.string.no_edit);
				}else{
					
					tv.setText(String.valueOf(Val)+unit);
					SelectPicPopupWindowV4.this.Val_last = Val ;
					
					Val = 0 ;
				}
			}
		});
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听，向下滑动超过50像素则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// The down coordinates stored here are read on the matching ACTION_UP to measure
				// the swipe.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					x1 = event.getX();
					y1 = event.getY();  
				}
				if(event.getAction() == MotionEvent.ACTION_UP){
					 x2 = event.getX();
					 y2 = event.getY();
					 if(y1 - y2 > 50) {
						 
					 } else if(y2 - y1 > 50) {
							SelectPicPopupWindowV4.this.dismiss();
					 } else if(x1 - x2 > 50) {
					 } else if(x2 - x1 > 50) {
					 }
				}
				
				// Returning true consumes every touch on the content view, which is what lets
				// ACTION_UP reach this listener after ACTION_DOWN.
				return true;
			}
		});

	}
}
