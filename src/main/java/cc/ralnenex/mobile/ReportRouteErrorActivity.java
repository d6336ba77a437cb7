/*
 * Form for reporting a problem with a route: the user picks one of three error types, types a
 * description and submits it with the route id from the launching intent. Each type button carries
 * its type code (1, 2 or 3) as a tag under R.id.tag_i and shares one ErrorTypeClickListener.
 * submitFeedback posts the route id, the tag of errorTypeView and the text.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.http.HttpHelper;

import org.apache.http.message.BasicNameValuePair;

public class ReportRouteErrorActivity extends BaseActivity{
	private String routeId;
	private EditText contentInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reportrouteerror);
		routeId = getIntent().getStringExtra("route_id");
		initViews();
		findViewById(R.id.nav_leftbtn).setOnClickListener(new ReportBackClickListener(this));
		findViewById(R.id.btn_routeerror).setOnClickListener(errorTypeListener);
		findViewById(R.id.btn_routeerror).setTag(R.id.tag_i,1);
		// The tag is set first, so it is already in place when performClick runs the shared
		// listener on this button.
		findViewById(R.id.btn_routeerror).performClick();
		findViewById(R.id.btn_dataerror).setOnClickListener(errorTypeListener);
		findViewById(R.id.btn_dataerror).setTag(R.id.tag_i,2);
		findViewById(R.id.btn_othererror).setOnClickListener(errorTypeListener);
		findViewById(R.id.btn_othererror).setTag(R.id.tag_i,3);
		contentInput = (EditText)findViewById(R.id.et_content);
	}
	private void initViews(){
		((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ReportRouteErrorActivity_1));
		((TextView)findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ReportRouteErrorActivity_2));
		((TextView)findViewById(R.id.nav_rightbtn)).setOnClickListener(new ReportSubmitClickListener(this));
	}
	
	View errorTypeView;
	/**
	 * Created during construction, before onCreate attaches it to the buttons.
	 */
	private View.OnClickListener errorTypeListener = new ErrorTypeClickListener(this);
	
	 final void submitFeedback(){
		// errorTypeView must refer to a tagged button at this point, because its tag is sent as
		// the type; the data-error button, for example, sends "2".
		HttpHelper.post("services/mobile/route/submitRouteFeedback.shtml",new FeedbackCallback(this),
				new BasicNameValuePair("routeFeedback.routeId",routeId),
				new BasicNameValuePair("routeFeedback.type",errorTypeView.getTag(R.id.tag_i).toString()),
				new BasicNameValuePair("routeFeedback.content",contentInput.getText().toString()));
	}
	
}
