/*
 * Image view that can flip its selected state and then plays a pop-in animation, starting at 40%
 * size and scaling back to full size over 200 ms. All three constructors run the empty init hook.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SelectBtnView extends androidx.appcompat.widget.AppCompatImageView {


  public SelectBtnView(Context context) {
    super(context);
    init();
  }

  public SelectBtnView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SelectBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * 开启动画
   */
  public void startAnim(boolean click){
    // Passing false replays the animation without changing the selected state.
    if (click){
      this.setSelected(!this.isSelected());
    }
    this.setScaleX(0.4f);
    this.setScaleY(0.4f);
    this.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
  }

  protected void init() {
  }


}
