package cc.ralnenex.topic;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.callback.DialogClickListener;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topic filter dialog. It marks the row whose label equals selectedName and writes the chosen
 * filter back into the given activity.
 */
public class TopicListActivity$MyDialog extends AlertDialog {
	View selectedView;
	final TopicListActivity activity;
	int layoutId = R.layout.item_topicchoice;
	JSONObject data;
	DialogClickListener callback;
	String selectedName = "";

	public TopicListActivity$MyDialog(TopicListActivity activity, Context context, int theme, JSONObject data, DialogClickListener okClick, String name) {
		super(context, theme);
		this.activity = activity;
		this.data = data;
		callback = okClick;
		selectedName = name;
	}

	/**
	 * Clears and rebuilds all four row containers. The content view from onCreate must already
	 * exist, or these lookups find nothing.
	 */
	public void fillFilterChoices(JSONObject data) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_alltopic);

		layout.removeAllViews();

		LinearLayout layout0 = (LinearLayout) findViewById(R.id.ll_myallattention);
		
		layout0.removeAllViews();
		
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.ll_myattention);
		
		layout1.removeAllViews();

		LinearLayout layout2 = (LinearLayout) findViewById(R.id.ll_myclub);
		
		layout2.removeAllViews();

		// Set to true as soon as any row's label matches selectedName. It is false only when the
		// current selection no longer exists in the data.
		boolean isAll = false;
		// 全部话题
		RelativeLayout allItemView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
		
		((TextView) allItemView.findViewById(R.id.tv_name)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1));
		// A blank selectedName also selects "all topics".
		if (selectedName == null) {
			selectedName = "";
		}
		if (selectedName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1)) || selectedName.trim().equals("") || selectedName == null) {
			allItemView.setSelected(true);
			((ImageView) allItemView.findViewById(R.id.line)).setVisibility(View.VISIBLE);

			isAll = true;
			selectedView = allItemView;
		} else {
			allItemView.setSelected(false);
		}
		allItemView.setOnClickListener(new AllItemClickListener(this));
		layout.addView(allItemView);
		
		// 我的话题
		RelativeLayout myTopicItemView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
		((TextView) myTopicItemView.findViewById(R.id.tv_name)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_2));
		if (selectedName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_2))) {
			myTopicItemView.setSelected(true);
			((ImageView) myTopicItemView.findViewById(R.id.line)).setVisibility(View.VISIBLE);

			isAll = true;
			selectedView = myTopicItemView;
		} else {
			myTopicItemView.setSelected(false);
		}
		myTopicItemView.setOnClickListener(new MyTopicsItemClickListener(this));
		layout.addView(myTopicItemView);
		
		// 全部关注
		RelativeLayout myAllAttentionItemView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
		((TextView) myAllAttentionItemView.findViewById(R.id.tv_name)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_10));
		if (selectedName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_10))) {
			myAllAttentionItemView.setSelected(true);
			((ImageView) myAllAttentionItemView.findViewById(R.id.line)).setVisibility(View.VISIBLE);

			isAll = true;
			selectedView = myAllAttentionItemView;
		} else {
			myAllAttentionItemView.setSelected(false);
		}
		myAllAttentionItemView.setOnClickListener(new MyAttentionItemClickListener(this));
		layout0.addView(myAllAttentionItemView);
		
		// Without "clubs", the club section is hidden. The club header row is selectable like any
		// club.
		if (data.has("clubs")) {
			try {
				JSONArray clubs = data.getJSONArray("clubs");

				RelativeLayout myClubHeaderItemView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
				((TextView) myClubHeaderItemView.findViewById(R.id.tv_name)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_11));
				if (selectedName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_11))) {
					myClubHeaderItemView.setSelected(true);
					((ImageView) myClubHeaderItemView.findViewById(R.id.line)).setVisibility(View.VISIBLE);

					isAll = true;
					selectedView = myClubHeaderItemView;
				} else {
					myClubHeaderItemView.setSelected(false);
					
				}
				myClubHeaderItemView.setOnClickListener(new ClubHeaderClickListener(this));
				layout2.addView(myClubHeaderItemView);
				
				for (int i = 0; i < clubs.length(); i++) {
					JSONObject oneClub = clubs.getJSONObject(i);
					if (!oneClub.has("name") || !oneClub.has("id")) {
						continue;
					}
					RelativeLayout clubRelativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
					TextView nameLabel = (TextView) clubRelativeLayout.findViewById(R.id.tv_name);
					String clubName = oneClub.getString("name");
					nameLabel.setText(clubName);
					// The numeric id is stored under tag_i. Rows are matched to selectedName by
					// trimmed name only.
					clubRelativeLayout.setTag(R.id.tag_i, oneClub.getInt("id"));
					// If two names match, both rows show as selected, and the later one becomes
					// selectedView.
					if (selectedName.trim().equals(clubName.trim())) {
						clubRelativeLayout.setSelected(true);
						((ImageView) clubRelativeLayout.findViewById(R.id.line)).setVisibility(View.VISIBLE);

						isAll = true;
						selectedView = clubRelativeLayout;
					} else {
						clubRelativeLayout.setSelected(false);
						
					}
					clubRelativeLayout.setOnClickListener(new ClubItemClickListener(this, clubName));
					layout2.addView(clubRelativeLayout);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			findViewById(R.id.rl_myclub).setVisibility(View.GONE);
		}

		if (data.has("tags")) {
			try {
				JSONArray tags = data.getJSONArray("tags");
				for (int i = 0; i < tags.length(); i++) {
					JSONObject oneTag = tags.getJSONObject(i);
					RelativeLayout tagRelativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
					TextView nameLabel = (TextView) tagRelativeLayout.findViewById(R.id.tv_name);
					String tagName = oneTag.getString("name");
					nameLabel.setText(tagName);
					tagRelativeLayout.setTag(R.id.tag_i, oneTag.getInt("id"));
					if (selectedName.trim().equals(tagName.trim())) {
						tagRelativeLayout.setSelected(true);
						((ImageView) tagRelativeLayout.findViewById(R.id.line)).setVisibility(View.VISIBLE);

						isAll = true;
						selectedView = tagRelativeLayout;
					} else {
						tagRelativeLayout.setSelected(false);
					}
					tagRelativeLayout.setOnClickListener(new TagItemClickListener(this, tagName));
					layout1.addView(tagRelativeLayout);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			// Without "tags", the followed-tag section is hidden.
			findViewById(R.id.rl_myattention).setVisibility(View.GONE);
		}
		// 当前选中项已不存在时，回到“全部话题”
		if (!isAll) {
			if (selectedView != null) {
				selectedView.setSelected(false);
				((TextView) selectedView.findViewById(R.id.tv_name)).setSelected(false);
				((ImageView) selectedView.findViewById(R.id.line)).setVisibility(View.INVISIBLE);
				
			}
			allItemView.setSelected(true);
			((TextView) allItemView.findViewById(R.id.tv_name)).setSelected(true);
			selectedView = allItemView;
			((ImageView) selectedView.findViewById(R.id.line)).setVisibility(View.VISIBLE);
			((TextView) activity.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1));
			
			selectedName = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1);
			activity.showAll=true;
			activity.isClubFilter=false;
			activity.clubId=-1;
			activity.tagId=-1;
			activity.refreshTopicList();
			dismiss();
		}
	}

	/**
	 * Every dismissal tells the callback, so the activity's pull-down indicator is cleared however
	 * the dialog closes.
	 */
	@Override
	public void dismiss() {
		callback.onCancelClick();
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(layoutId);

		((LinearLayout) findViewById(R.id.lo_hole)).setOnClickListener(new DialogHoleClickListener(this));

		// The first fill uses the response passed to the constructor. Later responses come in
		// through fillFilterChoices().
		fillFilterChoices(data);
	}
}
