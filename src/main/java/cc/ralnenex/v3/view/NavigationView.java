/*
 * A title bar that inflates include_nav_v4_iti and wires left_btn to finish the host Activity.
 * setTitle writes into the title view, and setOnRightBtnClick attaches the caller's listener to
 * right_btn. Neither method changes visibility. The Activity cast runs on click, so the view needs
 * an Activity context.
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

/**
 * 标题栏。
 */
public class NavigationView extends RelativeLayout {

    /**
     * R here is the imported butterknife.R. The layout and button ids use the fully qualified
     * cc.ralnenex.mobile.R.
     */
    public void setTitle(String title) {
        // Looked up on each call, so it depends on the inflated layout holding this id; otherwise
        // findViewById returns null.
        TextView textViewTitle = findViewById(R.id.title);
        textViewTitle.setText(title);
    }

    public NavigationView(Context context) {
        super(context);
        initView(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    // view初始化
    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's views under this RelativeLayout
        // directly.
        LayoutInflater.from(context).inflate(cc.ralnenex.mobile.R.layout.include_nav_v4_iti, this, true);

        findViewById(cc.ralnenex.mobile.R.id.left_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * Passing null removes the right button's click handler.
     */
    public void setOnRightBtnClick(OnClickListener onClickListener){
        findViewById(cc.ralnenex.mobile.R.id.right_btn).setOnClickListener(onClickListener);
    }
}
