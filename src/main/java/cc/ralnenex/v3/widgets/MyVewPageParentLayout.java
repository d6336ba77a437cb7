/*
 * A LinearLayout that can be switched into a locked mode where its children receive no touch
 * events. While it is locked, each finger lift is reported to an optional listener with raw screen
 * coordinates. setCanScroll sets the mode and the listener together.
 */
package cc.ralnenex.v3.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyVewPageParentLayout extends LinearLayout {
  private boolean canScroll = true;
  public MyVewPageParentLayout.OnClickListener listener;

  public MyVewPageParentLayout(Context context) {
    super(context);
  }

  public MyVewPageParentLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyVewPageParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MyVewPageParentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (canScroll) {
      return super.dispatchTouchEvent(ev);
    }
    else {
      if (listener != null) {
        // Only a plain ACTION_UP reports, so a tap or a swipe gives one callback at its end;
        // getAction is compared unmasked.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
          listener.onClick(ev.getRawX(), ev.getRawY());
        }
      }
      // Returning true consumes every event of the gesture, so children never see the touch while
      // the layout is locked.
      return true;
    }

  }

  /**
   * A null listener keeps touches blocked when value is false but turns off the callback.
   */
  public void setCanScroll(boolean value, MyVewPageParentLayout.OnClickListener listener) {
    this.canScroll = value;
    this.listener = listener;
  }

  public interface OnClickListener {
    void onClick(float x, float y);
  }
}
