package cc.ralnenex.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

/**
 * Pull-to-refresh header of the XListViews: a container whose height is the pulled distance
 * (setVisiableHeight), holding the content (R.id.xlistview_header_content) with the refresh
 * time (R.id.xlistview_header_time) and a spinner shown in state 2 (0 normal, 1 ready, 2 refreshing).
 */
public class PullHeaderView extends LinearLayout {
    private final LinearLayout container;
    private final ProgressBar progressBar;
    private int state = 0;

    public PullHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        container = new LinearLayout(context);
        container.setGravity(Gravity.BOTTOM);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        int height = (int) (60 * context.getResources().getDisplayMetrics().density);
        RelativeLayout content = new RelativeLayout(context);
        content.setId(R.id.xlistview_header_content);
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        TextView time = new TextView(context);
        time.setId(R.id.xlistview_header_time);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(time, timeParams);

        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(height / 2, height / 2);
        barParams.addRule(RelativeLayout.CENTER_VERTICAL);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        barParams.leftMargin = height / 2;
        progressBar.setVisibility(View.INVISIBLE);
        content.addView(progressBar, barParams);
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }
}
