/*
 * A title bar that inflates include_nav. The left button and the title both finish the host
 * Activity, and the right text button stays hidden until setRightBtn supplies a listener. The
 * view's context is cast to Activity on those clicks, so it must be built with an Activity
 * context, or the click throws ClassCastException.
 */
package cc.ralnenex.v3.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class NavView extends RelativeLayout {
	private TextView tv_right;
	/**
	 * 标题栏右侧的点击监听接口
	 */
	public interface onButtonClick
	{
		void onClick();
	}

	public NavView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public NavView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NavView(Context context) {
		super(context);
		initView(context);
	}
	//view初始化
	private void initView(Context context){
		// Stored before the click listeners are attached, because they read it when clicked.
		this.context = context;
		LayoutInflater inflator = ((LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		inflator.inflate(R.layout.include_nav, this, true);
		
		findViewById(R.id.nav_leftbtn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Activity)NavView.this.context).finish();
			}
		});
		
		tv_right = (TextView) findViewById(R.id.nav_rightbtn);
		tv_right.setVisibility(View.GONE);
	}
	
	/**
	 * 设置右侧文字和点击事件
	 */
	public void setRightBtn(String str, final onButtonClick listener){
		// A null listener hides the button but still sets the text. A non-null listener makes it
		// visible and replaces any earlier handler.
		tv_right = (TextView) findViewById(R.id.nav_rightbtn);
		tv_right.setText(str);
		
		if (listener != null) {
			tv_right.setVisibility(View.VISIBLE);
			tv_right.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					listener.onClick();
				}
			});
		}else {
			tv_right.setVisibility(View.GONE);
		}
			
	}

	private Context context;
	/**
	 * 设置标题栏标题
	 */	
	public void setNavBtn(String str){	
		// Each call replaces the title's click handler; clicking the title finishes the Activity
		// just as the left button does.
		TextView tv_nav = (TextView) findViewById(R.id.tv_navtitle);
		tv_nav.setText(str);
		tv_nav.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});
	}
	
}
