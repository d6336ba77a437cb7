/*
 * Six-slot lock code entry screen: it sizes six square slot images, then redraws them from byte
 * arrays that arrive as bus events on the main thread. Event 1000 fills the slots and the shared
 * mPwd array, then reports through the T2DataSender singleton either the full sequence or that
 * input is still pending. Event 1001 fills a second row of status icons, 1002 opens a success
 * dialog and 1010 closes the screen. Back navigation does not finish directly: it sends status 0
 * and waits for event 1010, while a delayed handler message sends the opening commands after
 * start-up.
 */
package cc.ralnenex.v3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.ralnenex.config.Constants;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.ble.T2DataSender;
import cc.ralnenex.v3.view.MyWebViewNew;
import cc.ralnenex.v3.widgets.SingleCommonT2Dialog;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeLockPwdActivity extends MyBaseActivity {
    @BindView(R.id.lock_pwd_ll)
    LinearLayout lockPwdLl;
    @BindView(R.id.pwd1_iv)
    ImageView pwd1Iv;
    @BindView(R.id.pwd2_iv)
    ImageView pwd2Iv;
    @BindView(R.id.pwd3_iv)
    ImageView pwd3Iv;
    @BindView(R.id.pwd4_iv)
    ImageView pwd4Iv;
    @BindView(R.id.pwd5_iv)
    ImageView pwd5Iv;
    @BindView(R.id.pwd6_iv)
    ImageView pwd6Iv;

    @BindView(R.id.pwd1_status_iv)
    ImageView pwd1StatusIv;
    @BindView(R.id.pwd2_status_iv)
    ImageView pwd2StatusIv;
    @BindView(R.id.pwd3_status_iv)
    ImageView pwd3StatusIv;
    @BindView(R.id.pwd4_status_iv)
    ImageView pwd4StatusIv;
    @BindView(R.id.pwd5_status_iv)
    ImageView pwd5StatusIv;
    @BindView(R.id.pwd6_status_iv)
    ImageView pwd6StatusIv;

    @BindView(R.id.question_set_pwd_tv)
    TextView questionSetPwdTv;
    @BindView(R.id.clear_pwd_tv)
    TextView clearPwdTv;

    /**
     * Bike passed in under the "bike" extra; only its model is read, to build the help page query.
     */
    private DbBike dbBike;
    /**
     * Holds the six slot values of the latest code; each value comes from a signed byte, so 0xFF
     * is stored as -1 and treated as an empty slot.
     */
    private int[] mPwd;
    /**
     * Recomputed on every code 1000 event: reset to true, then cleared if any slot of mPwd still
     * holds -1.
     */
    boolean isCompleteInputPwd = true;
    /**
     * Runs once, 500 ms after initData posts message 0, and sends setPwd(2) followed by
     * setPwdStatus(1); onDestroy removes the message if it has not run yet.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T2DataSender.getInstance().setPwd(2);
            T2DataSender.getInstance().setPwdStatus(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_lock_pwd);
    }

    @Override
    protected void init() {
        // Registration happens here, and mPwd is allocated in the same method, so events handled
        // by onReceiveEvent find the array in place.
        EventUtils.register(this);
        mPwd = new int[6];
        setToolBarBackground(R.color.page_bg_color_gray2);
        // May be null when the extra is absent; getModeName handles that case.
        dbBike = getIntent().getParcelableExtra("bike");
        // Six equal cells after reserving 60dp plus five 14dp gaps; e.g. a 1080px screen at
        // density 3 gives (1080 - 180 - 5*42) / 6 = 690 / 6 = 115px per side.
        int cellWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60.0F) - ConvertUtils.dp2px(14.0F) * 5) / 6;
        MyLogger.d("asddf", cellWidth + "");
        // Only ImageView children are resized, and width and height get the same value so each
        // slot stays square.
        for (int i = 0; i < lockPwdLl.getChildCount(); i++) {
            View childAt = lockPwdLl.getChildAt(i);
            if (childAt instanceof ImageView) {
                ImageView childAt1 = (ImageView) childAt;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt1.getLayoutParams();
                layoutParams.width = cellWidth;
                layoutParams.height = cellWidth;
            }
        }

        // The first slot starts highlighted as the one awaiting input.
        pwd1Iv.setSelected(true);
    }

    @Override
    protected void initListener() {
        // The toolbar back button goes through the same cancel path as the hardware back key in
        // onKeyDown.
        setBackOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                cancelPwdSet();
            }
        });

        questionSetPwdTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Passes the status bar height, the title bar height and the bike model (empty
                // when unknown) as query parameters to the web page.
                String url = "http://appview.example/lockillustrate?satusBarHeight=" + BarUtils.getStatusBarHeight() + "&titleBarHeight=" + Constants.titleBarHeight
                        + "&mode=" + getModeName();
                pushActivity(new Intent(ChangeLockPwdActivity.this, MyWebViewNew.class).putExtra("url", url));
            }
        });

        clearPwdTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Pending sender tasks are dropped before the local state is reset and status 2 is
                // sent.
                T2DataSender.getInstance().cleanTask();
                // Stays disabled until a later code 1000 event puts a recognised value into the
                // first slot.
                clearPwdTv.setEnabled(false);
                // A fresh array holds zeros, not -1, so every slot reads as filled until new data
                // overwrites it.
                mPwd = new int[6];
                isCompleteInputPwd = true;

                for (int i = 0; i < lockPwdLl.getChildCount(); i++) {
                    View childAt = lockPwdLl.getChildAt(i);
                    if (childAt instanceof ImageView) {
                        ImageView childAt1 = (ImageView) childAt;
                        // Resource 0 clears the drawable, and tag 0 makes the next code 1000 event
                        // see the slot as unfilled when it decides which slot to highlight.
                        childAt1.setImageResource(0);
                        childAt1.setSelected(false);
                        childAt1.setTag(0);
                    }
                }
                pwd1Iv.setSelected(true);
                // Sent last, after the view and array reset have finished.
                T2DataSender.getInstance().setPwdStatus(2);

            }
        });
    }

    @Override
    protected void initData() {
        // Defers the handler's opening commands by 500 ms; there is one message and no repeat.
        mHandle.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Dispatches on the event code; the codes are checked one after another, so one event can
     * match only one branch, and codes 1000 and 1001 both require getData() to be a byte array.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage msg) {
        // The payload is one byte per slot; bytes 0 to 3 each choose one of four icons, and any
        // other byte leaves the slot's image, tag and selection as they were.
        if (msg.getCode() == 1000) {

            //显示密码
            byte[] values = (byte[]) msg.getData();
            // Reset before scanning so that a code made complete by this event is reported even
            // after an earlier incomplete one.
            isCompleteInputPwd = true;
            // Only the first six bytes are read; a shorter array leaves the remaining slots and
            // mPwd entries unchanged.
            for (int i = 0; i < values.length; i++) {
                if (i == 0) {
                    // A recognised first value also enables the clear button; tag 1 marks the slot
                    // as filled for the next slot's check.
                    if (values[i] == 0x00) {
                        pwd1Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        clearPwdTv.setEnabled(true);
                        pwd1Iv.setSelected(false);
                        pwd1Iv.setTag(1);
                    } else if (values[i] == 0x01) {
                        pwd1Iv.setImageResource(R.drawable.icon_power_black);
                        clearPwdTv.setEnabled(true);
                        pwd1Iv.setSelected(false);
                        pwd1Iv.setTag(1);
                    } else if (values[i] == 0x02) {
                        pwd1Iv.setImageResource(R.drawable.icon_plus_black);
                        clearPwdTv.setEnabled(true);
                        pwd1Iv.setSelected(false);
                        pwd1Iv.setTag(1);
                    } else if (values[i] == 0x03) {
                        pwd1Iv.setImageResource(R.drawable.icon_reduce_black);
                        clearPwdTv.setEnabled(true);
                        pwd1Iv.setSelected(false);
                        pwd1Iv.setTag(1);
                    }
                    // The byte is stored even when it is not one of the four known values.
                    mPwd[i] = values[i];

                }
                if (i == 1) {
                    // The highlight moves forward only when the previous slot was tagged as
                    // filled, and is removed again below if this slot's own value is recognised.
                    // E.g. bytes {2, 0, 0xFF, ...}: slots one and two get icons and tag 1, slot
                    // three is selected and stays selected because -1 matches no icon.
                    if (Integer.parseInt(pwd1Iv.getTag().toString()) == 1) {
                        pwd2Iv.setSelected(true);
                    }
                    if (values[i] == 0x00) {
                        pwd2Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd2Iv.setSelected(false);
                        pwd2Iv.setTag(1);
                    } else if (values[i] == 0x01) {
                        pwd2Iv.setImageResource(R.drawable.icon_power_black);
                        pwd2Iv.setSelected(false);
                        pwd2Iv.setTag(1);
                    } else if (values[i] == 0x02) {
                        pwd2Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd2Iv.setSelected(false);
                        pwd2Iv.setTag(1);
                    } else if (values[i] == 0x03) {
                        pwd2Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd2Iv.setSelected(false);
                        pwd2Iv.setTag(1);
                    }
                    mPwd[i] = values[i];
                }
                if (i == 2) {
                    if (Integer.parseInt(pwd2Iv.getTag().toString()) == 1) {
                        pwd3Iv.setSelected(true);
                    }

                    if (values[i] == 0x00) {
                        pwd3Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd3Iv.setSelected(false);
                        pwd3Iv.setTag(1);
                    } else if (values[i] == 0x01) {
                        pwd3Iv.setImageResource(R.drawable.icon_power_black);
                        pwd3Iv.setSelected(false);
                        pwd3Iv.setTag(1);
                    } else if (values[i] == 0x02) {
                        pwd3Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd3Iv.setSelected(false);
                        pwd3Iv.setTag(1);
                    } else if (values[i] == 0x03) {
                        pwd3Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd3Iv.setSelected(false);
                        pwd3Iv.setTag(1);
                    }
                    mPwd[i] = values[i];
                }
                if (i == 3) {
                    if (Integer.parseInt(pwd3Iv.getTag().toString()) == 1) {
                        pwd4Iv.setSelected(true);
                    }

                    if (values[i] == 0x00) {
                        pwd4Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd4Iv.setSelected(false);
                        pwd4Iv.setTag(1);
                    } else if (values[i] == 0x01) {
                        pwd4Iv.setImageResource(R.drawable.icon_power_black);
                        pwd4Iv.setSelected(false);
                        pwd4Iv.setTag(1);
                    } else if (values[i] == 0x02) {
                        pwd4Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd4Iv.setSelected(false);
                        pwd4Iv.setTag(1);
                    } else if (values[i] == 0x03) {
                        pwd4Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd4Iv.setSelected(false);
                        pwd4Iv.setTag(1);
                    }
                    mPwd[i] = values[i];
                }
                if (i == 4) {
                    if (Integer.parseInt(pwd4Iv.getTag().toString()) == 1) {
                        pwd5Iv.setSelected(true);
                    }

                    if (values[i] == 0x00) {
                        pwd5Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd5Iv.setSelected(false);
                        pwd5Iv.setTag(1);
                    } else if (values[i] == 0x01) {
                        pwd5Iv.setImageResource(R.drawable.icon_power_black);
                        pwd5Iv.setSelected(false);
                        pwd5Iv.setTag(1);
                    } else if (values[i] == 0x02) {
                        pwd5Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd5Iv.setSelected(false);
                        pwd5Iv.setTag(1);
                    } else if (values[i] == 0x03) {
                        pwd5Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd5Iv.setSelected(false);
                        pwd5Iv.setTag(1);
                    }
                    mPwd[i] = values[i];
                }
                if (i == 5) {
                    if (Integer.parseInt(pwd5Iv.getTag().toString()) == 1) {
                        pwd6Iv.setSelected(true);
                    }

                    if (values[i] == 0x00) {
                        pwd6Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd6Iv.setSelected(false);
                        pwd6Iv.setTag(1);
                    } else if (values[i] == 0x01) {
                        pwd6Iv.setImageResource(R.drawable.icon_power_black);
                        pwd6Iv.setSelected(false);
                        pwd6Iv.setTag(1);
                    } else if (values[i] == 0x02) {
                        pwd6Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd6Iv.setSelected(false);
                        pwd6Iv.setTag(1);
                    } else if (values[i] == 0x03) {
                        pwd6Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd6Iv.setSelected(false);
                        pwd6Iv.setTag(1);
                    }
                    mPwd[i] = values[i];
                }
            }

            //设置密码
            for (int i = 0; i < mPwd.length; i++) {
                // The first -1 found is enough to mark the code incomplete, so the scan stops
                // there.
                if (mPwd[i] == -1) {
                    isCompleteInputPwd = false;
                    break;
                }
            }

            // A complete code sends all six values through setPwdSuccess; otherwise status 1 is
            // sent again.
            if (isCompleteInputPwd)//已经填好
                T2DataSender.getInstance().setPwdSuccess(mPwd);
            else
                T2DataSender.getInstance().setPwdStatus(1);
        }
        // Code 1002 only opens the dialog; the screen closes when its button is pressed.
        if (msg.getCode() == 1002)
            showSuccessDialog();

        // Second icon row, using the non-black drawables; a slot becomes visible only for bytes 0
        // to 3, and this branch does not change mPwd, tags or the clear button.
        if (msg.getCode() == 1001) {
            byte[] values = (byte[]) msg.getData();

            for (int i = 0; i < values.length; i++) {
                if (i == 0) {
                    if (values[i] == 0x00) {
                        pwd1StatusIv.setImageResource(R.drawable.icon_pwd_menu);
                        pwd1StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x01) {
                        pwd1StatusIv.setImageResource(R.drawable.icon_power);
                        pwd1StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x02) {
                        pwd1StatusIv.setImageResource(R.drawable.icon_plus);
                        pwd1StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x03) {
                        pwd1StatusIv.setImageResource(R.drawable.icon_reduce);
                        pwd1StatusIv.setVisibility(View.VISIBLE);
                    }
                }
                if (i == 1) {
                    if (values[i] == 0x00) {
                        pwd2StatusIv.setImageResource(R.drawable.icon_pwd_menu);
                        pwd2StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x01) {
                        pwd2StatusIv.setImageResource(R.drawable.icon_power);
                        pwd2StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x02) {
                        pwd2StatusIv.setImageResource(R.drawable.icon_plus);
                        pwd2StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x03) {
                        pwd2StatusIv.setImageResource(R.drawable.icon_reduce);
                        pwd2StatusIv.setVisibility(View.VISIBLE);
                    }
                }
                if (i == 2) {

                    if (values[i] == 0x00) {
                        pwd3StatusIv.setImageResource(R.drawable.icon_pwd_menu);
                        pwd3StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x01) {
                        pwd3StatusIv.setImageResource(R.drawable.icon_power);
                        pwd3StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x02) {
                        pwd3StatusIv.setImageResource(R.drawable.icon_plus);
                        pwd3StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x03) {
                        pwd3StatusIv.setImageResource(R.drawable.icon_reduce);
                        pwd3StatusIv.setVisibility(View.VISIBLE);
                    }
                }
                if (i == 3) {
                    if (values[i] == 0x00) {
                        pwd4StatusIv.setImageResource(R.drawable.icon_pwd_menu);
                        pwd4StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x01) {
                        pwd4StatusIv.setImageResource(R.drawable.icon_power);
                        pwd4StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x02) {
                        pwd4StatusIv.setImageResource(R.drawable.icon_plus);
                        pwd4StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x03) {
                        pwd4StatusIv.setImageResource(R.drawable.icon_reduce);
                        pwd4StatusIv.setVisibility(View.VISIBLE);
                    }
                }
                if (i == 4) {

                    if (values[i] == 0x00) {
                        pwd5StatusIv.setImageResource(R.drawable.icon_pwd_menu);
                        pwd5StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x01) {
                        pwd5StatusIv.setImageResource(R.drawable.icon_power);
                        pwd5StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x02) {
                        pwd5StatusIv.setImageResource(R.drawable.icon_plus);
                        pwd5StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x03) {
                        pwd5StatusIv.setImageResource(R.drawable.icon_reduce);
                        pwd5StatusIv.setVisibility(View.VISIBLE);
                    }
                }
                if (i == 5) {
                    if (values[i] == 0x00) {
                        pwd6StatusIv.setImageResource(R.drawable.icon_pwd_menu);
                        pwd6StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x01) {
                        pwd6StatusIv.setImageResource(R.drawable.icon_power);
                        pwd6StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x02) {
                        pwd6StatusIv.setImageResource(R.drawable.icon_plus);
                        pwd6StatusIv.setVisibility(View.VISIBLE);
                    } else if (values[i] == 0x03) {
                        pwd6StatusIv.setImageResource(R.drawable.icon_reduce);
                        pwd6StatusIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Reply to the cancel started in cancelPwdSet: the progress dialog opened there is hidden
        // and the screen closes.
        if (msg.getCode() == 1010) {
            hideProcessDialog();
            finish();
        }
    }


    /**
     * The dialog shows a title icon, a success title and an empty description; its single button
     * dismisses it and then finishes the activity.
     */
    private void showSuccessDialog() {
        SingleCommonT2Dialog singleCommonDialog = new SingleCommonT2Dialog(this);
        singleCommonDialog.setButtonClickListener(new SingleCommonT2Dialog.DialogOnClickListener() {
            @Override
            public void onSubmitClick(View view, Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        singleCommonDialog.show();
        singleCommonDialog.showTitleIcon();
        singleCommonDialog.setDialogTitle(R.string.modify_success);
        singleCommonDialog.setDialogDesc("");
    }

    /**
     * Returns the bike's model, or an empty string when no bike was passed or its model is null or
     * empty.
     */
    private String getModeName() {
        if (dbBike != null) {
            if (!TextUtils.isEmpty(dbBike.getModel()))
                return dbBike.getModel();
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished here; it waits for
        // event 1010.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelPwdSet();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Opens a progress dialog and sends status 0; hideProcessDialog and finish run later, in the
     * code 1010 branch of onReceiveEvent.
     */
    private void cancelPwdSet() {
        showProcessDialog(false);
        //改变状态，并且将取消发送出去
        T2DataSender.getInstance().setPwdStatus(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed start-up message so setPwd and setPwdStatus are not sent after the
        // screen is gone.
        if (mHandle.hasMessages(0))
            mHandle.removeMessages(0);

        // Unregisters from the event bus registered in init, so no more events reach this
        // instance.
        EventUtils.unregister(this);

    }

}
