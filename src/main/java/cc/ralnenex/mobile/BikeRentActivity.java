/*
 * Shows one full-width image decoded from a drawable resource and manages that bitmap's memory.
 * onCreate registers the activity with the application, decodes the image through readBitMap, and
 * sizes the view from the screen width stored in the application. onDestroy detaches the image
 * from the view and recycles the bitmap.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class BikeRentActivity extends BaseActivity {
	private Bitmap bt1;
	
	private boolean close=false;
	private RalnenexApplication appState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		appState = (RalnenexApplication) getApplicationContext();// 借助Application类实现应用程序内部的数据共享，使用应用程序的Context来设置和获取。
		RalnenexApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.activity_bikerentdetail);

		Button btnBack = (Button) findViewById(R.id.nav_leftbtn);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		ImageView iv_1 = (ImageView)findViewById(R.id.imageView1);

		bt1 = readBitMap(this, R.drawable.tempuse_bikerentdetail);
		iv_1.setImageBitmap(bt1);

		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) iv_1.getLayoutParams();
		// Height is 1.05 times the screen width in pixels, truncated to an int. For example, a
		// width of 1080 gives 1134.
		lp1.height=(int) (appState.getDmwidthPixels() * 1.05);
		iv_1.setLayoutParams(lp1);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
		close=true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageView iv_1 = (ImageView)findViewById(R.id.imageView1);
		// The view lets go of the bitmap before it is recycled, so it never draws a recycled
		// bitmap.
		iv_1.setImageBitmap(null);
		if(bt1!=null){
			bt1.recycle();
			bt1=null;
		}
	}
	@Override
	protected void onStop()
	{		
		super.onStop();
	}
	
	
	public Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of the default
        // ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565; 
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is,null,opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }
}
