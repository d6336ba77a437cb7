package cc.ralnenex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Load-more footer of XListView. setBottomMargin grows the space under it while the list is
 * pulled up; the spinner shows in state 2 (0 normal, 1 ready, 2 loading). hide() collapses it.
 */
public class FooterView extends LinearLayout {
    private final LinearLayout content;
    private final ProgressBar progressBar;

    public FooterView(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.INVISIBLE);
        content.addView(progressBar, new LayoutParams(height / 2, height / 2));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setState(int state) {
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBottomMargin(int height) {
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.bottomMargin = height;
        content.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    public void hide() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        content.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = (int) (48 * getResources().getDisplayMetrics().density);
        content.setLayoutParams(lp);
    }
}
