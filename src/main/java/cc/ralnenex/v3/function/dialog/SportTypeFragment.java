/*
 * Shows a dialog with a blurred background for choosing between riding and running, and reports
 * the choice to a listener. AutoBundle binds arguments in onCreate, packs fields on save and
 * rebinds them from saved state in onCreateDialog, so restored fields are in place before the
 * layout reads isRiding. Tapping either icon notifies the listener, if one is set, and then
 * dismisses the dialog.
 */
package cc.ralnenex.v3.function.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.LayoutDialogSporttypeBinding;

import com.ralnenex.dialog.BlurDialogFragment;
import com.zalnevex.autobundle.AutoBundle;

/**
 * 模糊背景的使用步骤
 * 1.继承BlurDialogFragment
 * 2.调用AutoBundle.bind(this);否则AutoBundle无法工作
 */
public class SportTypeFragment extends BlurDialogFragment {

    /**
     * Starts as true; whatever it holds when onCreateDialog runs is what the layout binding shows
     * as the riding state.
     */
    boolean isRiding = true;


    /**
     * Only setOnClickEvent assigns it. While it is null, the click handlers just dismiss the
     * dialog.
     */
    OnClickEvent mOnClickEvent;
    /**
     * The blur settings are static, so every instance of this dialog returns the same values to
     * BlurDialogFragment through the overrides below.
     */
    private static boolean   mDebug          = false;
    private static boolean   mDimming        = false;
    private static float     mDownScaleFactor= 16;
    private static int       mRadius         = 16;

    @Override
    public void onStart() {
        // Window transparency is set before super.onStart so it is already in place when the base
        // class starts the dialog.
        setWindowTransparent(true);
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoBundle.bind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AutoBundle.pack(this, outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            AutoBundle.bind(this, savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        LayoutDialogSporttypeBinding layoutDialogSporttypeBinding = DataBindingUtil.inflate(inflater, R.layout.layout_dialog_sporttype, null, false);
        layoutDialogSporttypeBinding.setRiding(isRiding);
        // The ride icon reports false, meaning not running; the run icon below reports true.
        layoutDialogSporttypeBinding.ivRide.setOnClickListener(view -> {
            if (mOnClickEvent != null) {
                mOnClickEvent.updateSportType(false);
            }
            dismiss();
        });
        layoutDialogSporttypeBinding.ivRun.setOnClickListener(view -> {
            if (mOnClickEvent != null) {
                mOnClickEvent.updateSportType(true);
            }
            dismiss();
        });
        builder.setView(layoutDialogSporttypeBinding.getRoot());

        return builder.create();
    }
    public void setOnClickEvent(OnClickEvent mOnClickEvent) {
        this.mOnClickEvent = mOnClickEvent;
    }

    public interface OnClickEvent {
        void updateSportType(boolean isRunning);
    }
    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return true;
    }
}
