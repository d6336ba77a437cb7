/*
 * Times one HTTP GET started by a button: each click records the current time, requests the
 * route-creation path through HTTPUtils, and when the response string arrives prints it with the
 * milliseconds elapsed.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultStringListener;

public class RidingActivity extends BaseActivity {
//控件
private Button button;
//数据
private Long startLong;
//函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riding);
        button=(Button)findViewById(R.id.postCoordinatebtn);
        button.setOnClickListener(clickListener);
        
    }
    private View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
				if(v.getId()==button.getId())
				{
					// Each request keeps its own start time; startLong holds the latest one.
					final long requestStart=System.currentTimeMillis();
					startLong=requestStart;
					// The response arrives through getString, which prints the body first and then
					// the elapsed time.
					HTTPUtils.httpGet("services/mobile/createRoute.shtml", new ResultStringListener() {
						
						@Override
						public void getString(String str) {
							System.out.println(str);
							System.out.println("耗时:"+(System.currentTimeMillis()-requestStart));
						}
					});
				}
		}
	};
}
