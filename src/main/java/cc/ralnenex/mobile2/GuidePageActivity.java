/*
 * Shows four guide images in a ViewPager with a circle indicator and records two launch flags.
 * onCreate reads the "tologin" and "needBindQQ" extras, then initPages inflates four copies of
 * guide_page with different images and binds them to the pager. Only the last page has a click
 * listener. onActivityResult returns a RESULT_OK or 1000 result for request code 251 to the caller
 * and closes this screen.
 */
package cc.ralnenex.mobile2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.adapter.ViewPagerAdapter;
import cc.ralnenex.mobile.R;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * guide page activity,which show guide information for user to use our app
 */
public class GuidePageActivity extends Activity {

	boolean toLogin = false;
	
	private View guidePage1, guidePage2, guidePage3, guidePage4;
		
	private ViewPager pager;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	
	boolean needBindQq;
	/**
	 * Request code checked in onActivityResult. Results for any other code are ignored.
	 */
	private final int loginRequestCode=251;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		

		if (this.getIntent() != null&& this.getIntent().getBooleanExtra("tologin",false) == true) {
			toLogin = true;
		}
		// needBindQq stays false unless the extra is present, and it then takes the extra's
		// boolean value.
		if (this.getIntent()!=null && this.getIntent().hasExtra("needBindQQ") ) {
			needBindQq=this.getIntent().getBooleanExtra("needBindQQ", false);
		}
		initPages();
	}
		
	
	private void initPages() {
		
		// 初始化四个页面
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		
		// pager is still null here because findViewById runs later, so each page is inflated
		// without a parent and with attachToRoot false.
		guidePage1 = inflater.inflate(R.layout.guide_page, pager, false);
		((ImageView) guidePage1.findViewById(R.id.guide)).setImageResource(R.drawable.guidepage_1);
		guidePage2 = inflater.inflate(R.layout.guide_page, pager, false);
		((ImageView) guidePage2.findViewById(R.id.guide)).setImageResource(R.drawable.guidepage_2);

		guidePage3 = inflater.inflate(R.layout.guide_page, pager, false);
		((ImageView) guidePage3.findViewById(R.id.guide)).setImageResource(R.drawable.guidepage_3);

		guidePage4 = inflater.inflate(R.layout.guide_page, pager, false);
		((ImageView) guidePage4.findViewById(R.id.guide)).setImageResource(R.drawable.guidepage_4);



		pageViews.add(guidePage1);
		pageViews.add(guidePage2);
		pageViews.add(guidePage3);
		pageViews.add(guidePage4);

		// 仅第四页响应点击
		guidePage4.setOnClickListener(new GuidePageClickListener(this));

		pager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		// The pager gets its adapter before the indicator is bound to it through setViewPager.
		pager.setAdapter(pagerAdapter);

		CirclePageIndicator cpi = (CirclePageIndicator) findViewById(R.id.indicator);
		cpi.setInvisibleAtEndPage(true);
		cpi.setViewPager(pager);


	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For code 251, any result other than RESULT_OK or 1000 leaves the guide open with no
		// result set.
		if (loginRequestCode==requestCode) {
			if (resultCode==Activity.RESULT_OK) {
				setResult(Activity.RESULT_OK);
				finish();
			}else if(resultCode==1000)
			{
				setResult(1000);
				finish();

			}
			
			
		}
	}
}
