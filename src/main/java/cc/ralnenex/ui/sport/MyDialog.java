/*
 * A distance-choice dialog: on creation it shows a fixed layout, highlights the row that matches
 * the preselected value, and wires each row so that it reports its value through
 * DialogClickListener.onOkClick and then closes. The values 500, 1000, 2000, 5000, 10000 and
 * 100000 pair with the rows whose ids end in 500m, 1km, 2km, 5km, 10km and 100km. The same numbers
 * appear in the onCreate switch and, as strings, in the click handlers, so any change to them must
 * be made in both places. Tapping the outer container closes the dialog without reporting
 * anything.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.listener.DialogClickListener;
import cc.ralnenex.mobile.R;

public class MyDialog extends AlertDialog {
	DialogClickListener dialogListener;
	/**
	 * Every instance uses this resource; onCreate passes it to setContentView, and it must contain
	 * every id that onCreate looks up.
	 */
	int layout = R.layout.item_surroundingchoice;
	/**
	 * Preselected value, matched against the switch in onCreate. The three-argument constructor
	 * leaves it at 0, which falls to the default case and highlights the 10 km row.
	 */
	int selectedLabel = 0;
	final SurroundingActivity activity;

	public MyDialog(SurroundingActivity activity,Context context, int theme,
			DialogClickListener mOnButtonClickListener, int label) {
		super(context,theme);
		this.activity = activity;
		this.dialogListener = mOnButtonClickListener;
		selectedLabel = label;
	}

	public MyDialog(SurroundingActivity activity, Context context,
			DialogClickListener callBack) {
		super(context);
		this.activity = activity;
		this.dialogListener = callBack;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init view
		this.setContentView(layout);
		// Tapping this root container only dismisses, so onOkClick is never called on this path.
		LinearLayout ll_all = (LinearLayout) findViewById(R.id.lo_all);
		ll_all.setOnClickListener( new View.OnClickListener(){

			@Override
			public void onClick(View paramView) {
				dismiss();
			}});

		// Highlighting shows the row's line view and selects its label. A value outside the listed
		// cases, such as 3000, gets the same highlight as 10000.
		switch (selectedLabel) {
		case 500:
			findViewById(R.id.line500m).setVisibility(View.VISIBLE);
			findViewById(R.id.d500m).setSelected(true);
			break;
		case 1000:
			findViewById(R.id.line1km).setVisibility(View.VISIBLE);
			findViewById(R.id.d1km).setSelected(true);
			break;
		case 2000:
			findViewById(R.id.line2km).setVisibility(View.VISIBLE);
			findViewById(R.id.d2km).setSelected(true);
			break;
		case 5000:
			findViewById(R.id.line5km).setVisibility(View.VISIBLE);
			findViewById(R.id.d5km).setSelected(true);
			break;
		case 10000:
			findViewById(R.id.line10km).setVisibility(View.VISIBLE);
			findViewById(R.id.d10km).setSelected(true);
			break;
		case 100000:
			findViewById(R.id.line100km).setVisibility(View.VISIBLE);
			findViewById(R.id.d100km).setSelected(true);
			break;
		default:
			findViewById(R.id.line10km).setVisibility(View.VISIBLE);
			findViewById(R.id.d10km).setSelected(true);
			break;
		}

		// Each row repeats this pattern: highlight itself, report its value as a decimal string
		// ("500" here, "1000" for rl_1km, and so on), then dismiss.
		findViewById(R.id.rl_500m).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						findViewById(R.id.line500m).setVisibility(View.VISIBLE);
						findViewById(R.id.d500m).setSelected(true);
						// The listener runs before dismiss(), so it is called while the dialog is
						// still showing.
						dialogListener.onOkClick("500");
						dismiss();
					}
				});
		findViewById(R.id.rl_1km).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						findViewById(R.id.line1km).setVisibility(View.VISIBLE);
						findViewById(R.id.d1km).setSelected(true);
						dialogListener.onOkClick("1000");
						dismiss();
					}
				});
		findViewById(R.id.rl_2km).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						findViewById(R.id.line2km).setVisibility(View.VISIBLE);
						findViewById(R.id.d2km).setSelected(true);
						dialogListener.onOkClick("2000");
						dismiss();
					}
				});
		findViewById(R.id.rl_5km).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						findViewById(R.id.line5km).setVisibility(View.VISIBLE);
						findViewById(R.id.d5km).setSelected(true);
						dialogListener.onOkClick("5000");
						dismiss();
					}
				});
		findViewById(R.id.rl_10km).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						findViewById(R.id.line10km).setVisibility(View.VISIBLE);
						findViewById(R.id.d10km).setSelected(true);
						dialogListener.onOkClick("10000");
						dismiss();
					}
				});
		findViewById(R.id.rl_100km).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						findViewById(R.id.line100km).setVisibility(
								View.VISIBLE);
						findViewById(R.id.d100km).setSelected(true);
						dialogListener.onOkClick("100000");
						dismiss();
					}
				});
	}
}
