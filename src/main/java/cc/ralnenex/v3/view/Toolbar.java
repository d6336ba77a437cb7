/*
 * Builds a title bar by inflating R.layout.toolbar into itself and offering setters for its title
 * text, a close image and an optional text action. Every constructor calls init, which inflates
 * the layout and looks up the three child views before wiring their click handlers, so the setters
 * only work once construction is done. The click handlers read the listener fields at click time,
 * so listeners set later still take effect.
 */
package cc.ralnenex.v3.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class Toolbar extends RelativeLayout {

    private TextView toolbar_title;
    private ImageView toolbar_close;
    private TextView toolbar_action;
    private View mChildView;
    /**
     * When null, a close tap finishes the hosting Activity instead.
     */
    private OnClickListener closeListener;
    private OnClickListener actionListener;

    public Toolbar(Context context) {
        super(context);
        init();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initListener() {
        // The fallback to finish needs getContext() to be an Activity; any other Context makes the
        // cast throw on click.
        toolbar_close.setOnClickListener(view -> {
            if (closeListener != null) {
                closeListener.onClick(view);
            } else {
                ((Activity) getContext()).finish();
            }
        });
        toolbar_action.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onClick(view);
            }
        });
    }

    private void initView() {
        // The null check keeps a second init call from inflating and adding another copy of the
        // layout.
        if (mChildView == null) {
            mChildView = View.inflate(getContext(), R.layout.toolbar, null);
            toolbar_title = mChildView.findViewById(R.id.toolbar_title);
            toolbar_close = mChildView.findViewById(R.id.toolbar_close);
            toolbar_action = mChildView.findViewById(R.id.toolbar_action);
            this.addView(mChildView);
        }
    }

    void init() {
        initView();
        initListener();
    }

    /**
     * Both setAction overloads make the action visible before setting its text, so a caller never
     * has to show it separately.
     */
    public void setAction(String action) {
        toolbar_action.setVisibility(VISIBLE);
        toolbar_action.setText(action);
    }

    public void setAction(@StringRes int resId) {
        toolbar_action.setVisibility(VISIBLE);
        toolbar_action.setText(resId);
    }

    public void setActionListener(OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setActionTextColor(int color) {
        toolbar_action.setTextColor(color);
    }

    public void setCloseDown() {
        toolbar_close.setImageLevel(1);
    }

    public void setCloseDownVisibility(int visibility) {
        toolbar_close.setVisibility(visibility);
    }

    /**
     * Returns this so setting the close listener can be chained with other calls on the bar.
     */
    public Toolbar setCloseListener(OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public void setLeftBtnImgLevel(int level) {
        toolbar_close.setImageLevel(level);
    }

    public void setTitle(CharSequence title) {
        this.toolbar_title.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        this.toolbar_title.setText(resId);
    }

    /**
     * Colors the inflated child rather than this layout itself.
     */
    public void setNavBackground(int color) {
        mChildView.setBackgroundColor(color);
    }

    /**
     * Shows or hides the bar's bottom line (the view R.id.line of R.layout.toolbar).
     */
    public void setLineVisibility(int visibility) {
        mChildView.findViewById(R.id.line).setVisibility(visibility);
    }
}
