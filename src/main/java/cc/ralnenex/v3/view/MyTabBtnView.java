/*
 * A bottom-tab button that inflates an icon, a red-dot marker and a title into itself. Only the
 * two-argument constructor, used for XML inflation, inflates the layout and binds the children, so
 * the setters depend on that path. The setters switch the icon, the title text and color for the
 * selected state, the red-dot visibility and whether the title shows.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;

public class MyTabBtnView extends ConstraintLayout {

    private Drawable MyTabBtn_src;
    private boolean MyTabBtn_isRed;

    private boolean isMySelect;
    private boolean isNeedText;
    private ImageView mBtn;
    private ImageView mRedpoint;
    private TextView mTvTitle;

    public MyTabBtnView(Context context) {
        super(context);
    }

    public MyTabBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTabBtn);
        // Reads the styleable values by position: index 1 gives the icon drawable and index 0 the
        // red-dot flag, which defaults to false.
        MyTabBtn_src = typedArray.getDrawable(1);
        MyTabBtn_isRed = typedArray.getBoolean(0,false);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.ir3_tab_bottom_btn, this);
        mBtn = (ImageView) findViewById(R.id.iv_btn);
        mRedpoint = (ImageView) findViewById(R.id.iv_redpoint);
        mTvTitle = (TextView) findViewById(cc.ralnenex.mobile.R.id.tv_title);

        mBtn.setImageDrawable(MyTabBtn_src);
        if(MyTabBtn_isRed){
            mRedpoint.setVisibility(VISIBLE);
        }else{
            // INVISIBLE keeps the red dot's space, so toggling it does not shift the layout.
            mRedpoint.setVisibility(INVISIBLE);
        }

    }

    public MyTabBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMyTabBtn_src(int src){
        mBtn.setImageResource(src);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setMySelect(boolean mySelect) {
        isMySelect = mySelect;
        // Setting the selected state lets a selector icon switch its image along with the title
        // color.
        mBtn.setSelected(isMySelect);
        if(isMySelect){
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.toast_text_color));
        }else{
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black3));
        }
    }

    public void setNeedText(boolean needText) {
        isNeedText = needText;
        ViewGroup.LayoutParams linearParams =mBtn.getLayoutParams();
        if(isNeedText){
            mTvTitle.setVisibility(VISIBLE);
            // With a title, the icon is fixed at 25dp square; without one, it wraps its content.
            linearParams.height= Utils.dp2px(25);
            linearParams.width= Utils.dp2px(25);

        }else{
            mTvTitle.setVisibility(GONE);
            linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The params are set again so that the size change triggers a relayout.
        mBtn.setLayoutParams(linearParams);
    }

    public void setMyTabBtn_isRed(boolean myTabBtn_isRed) {
        MyTabBtn_isRed = myTabBtn_isRed;
        if(MyTabBtn_isRed){
            mRedpoint.setVisibility(VISIBLE);
        }else{
            mRedpoint.setVisibility(INVISIBLE);
        }
    }
}
