package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.mobile.R;

/**
 * The title bar of the older screens: cc.ralnenex.v3.view.NavView, plus setNavListener to give
 * both buttons to one listener.
 */
public class NavView extends cc.ralnenex.v3.view.NavView {

    public interface NavViewOnClickListener {
        void leftBtnclick();

        void rightBtnClick();
    }

    public NavView(Context context) {
        super(context);
    }

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows rightText on the right button; the left button and the right one report to listener. */
    public void setNavListener(String rightText, final NavViewOnClickListener listener) {
        setRightBtn(rightText, new onButtonClick() {
            @Override
            public void onClick() {
                listener.rightBtnClick();
            }
        });
        findViewById(R.id.nav_leftbtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftBtnclick();
            }
        });
    }
}
