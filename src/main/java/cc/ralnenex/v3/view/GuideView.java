/*
 * Stacks a sequence of full-size guide overlays and steps through them one tap at a time,
 * recording a flag in the "guide" shared preferences once the last one is tapped. A key read from
 * the layout attributes or set through setGuideKey names that preference entry. isGuided and
 * setGuided both throw when the key is null or blank, so it must be set before either runs. A
 * registered OnGuideClick replaces the built-in stepping entirely.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.List;

public class GuideView extends RelativeLayout {
	List<View> guideViewList;
	String guideKey;

	private void init(Context context, AttributeSet attrs) {
		// guideKey comes from index 0 of the styled attributes and is null when that attribute is
		// absent.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
		guideKey = a.getString(0);
		a.recycle();
	}

	public GuideView(Context context) {
		super(context);
        init(context, null);
	}
	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init(context, attrs);
	}
	public GuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(context, attrs);
	}

	public void addGuideViews(List<View> views){

		guideViewList=views;
		final int sz=views.size();
		for(int i=0;i<sz;i++){
			final View vw=guideViewList.get(i);
			// Only the first view starts visible; with three views, taps show index 1, then 2,
			// then hide this layout and call setGuided.
			vw.setVisibility(i==0?VISIBLE:GONE);
			final int index=i;
			vw.setOnClickListener(view -> {
                if(onGuideClickListener!=null){
                    onGuideClickListener.onGuideClick(views,index);
                }
                else {
                    view.setVisibility(GONE);
                    if (index < sz - 1) {
                        guideViewList.get(index + 1).setVisibility(VISIBLE);
                    } else {
                        GuideView.this.setVisibility(GONE);
                        setGuided();
                    }
                }
            });
			// -1 is MATCH_PARENT for both dimensions, so each guide fills the layout.
			addView(vw, new RelativeLayout.LayoutParams(-1, -1));
		}
	}
	public interface OnGuideClick{
	    void onGuideClick(List<View> viewList,int index);
    }
    /**
     * While this is null, clicks use the default stepping in addGuideViews.
     */
    OnGuideClick onGuideClickListener;

	public String getGuideKey() {
		return guideKey;
	}

	public boolean isGuided() {
		if(guideKey==null || guideKey.trim().length()<=0){
            throw new RuntimeException("guidekey is null");
        }
        SharedPreferences preferences = RalnenexApplication.getAppContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
		boolean guideViewed = preferences.getBoolean(guideKey, false);
		return guideViewed;
	}

	public void setGuideKey(String guideKey) {
		this.guideKey = guideKey;
	}

	public void setGuided() {
	    if(guideKey==null || guideKey.trim().length()<=0){
	        throw new RuntimeException("guidekey is null");
        }
        SharedPreferences preferences = RalnenexApplication.getAppContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(guideKey,true);
        // commit writes synchronously, so the flag is already stored when setGuided returns.
        editor.commit();
        //请谨慎修改此处，引导页展示逻辑时依赖此处
    }


}
