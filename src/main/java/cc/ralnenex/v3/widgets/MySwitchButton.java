/*
 * A switch button whose track color follows its checked state. Each setChecked call first lets the
 * base switch update, then sets the back color to the on or off color resource.
 */
package cc.ralnenex.v3.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cc.ralnenex.mobile.R;

import com.kyleduo.switchbutton.SwitchButton;

public class MySwitchButton extends SwitchButton {
  public MySwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MySwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MySwitchButton(Context context) {
    super(context);
  }

  @Override
  public void setChecked(boolean checked) {
    super.setChecked(checked);
    if (checked) {
      setBackColorRes(R.color.switch_on_color);
    }
    else {
      setBackColorRes(R.color.switch_off_color);
    }
  }
}
