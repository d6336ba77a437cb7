/*
 * Builds a dialog from settings chained onto the fragment before it is shown: a layout resource,
 * click handlers keyed by view id, a bottom-attached flag and a creation callback. onCreateView
 * inflates the layout with data binding, attaches each stored handler, pins the window to the
 * bottom at full width when flagged, then runs the callback. onStart sizes the window to match.
 * All setters must run before show, because onCreateView reads their stored values.
 */
package cc.ralnenex.v3.base;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialogFragment<V extends ViewDataBinding> extends DialogFragment {
    public V mDataBinding;
    View rootView;
    /**
     * Keyed by view id, so setting the same id again replaces the earlier listener.
     */
    SparseArray<View.OnClickListener> clickEvents = new SparseArray<>();
    boolean showFromBottom;

    @LayoutRes
    int resLayout;
    OnLifeCycle mOnLifeCycle;

    public static BaseDialogFragment newInstance() {
        BaseDialogFragment f = new BaseDialogFragment();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout, click handlers and callback set before show are not saved, so a dialog
        // restored after the activity is recreated is closed instead of shown without them.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, resLayout, container, false);
        rootView = mDataBinding.getRoot();
        for (int i = 0; i < clickEvents.size(); i++) {
            // Every registered id must exist in the inflated layout, since the lookup result is
            // used without a null check.
            rootView.findViewById(clickEvents.keyAt(i)).setOnClickListener(clickEvents.valueAt(i));
        }

        if (showFromBottom) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        if (mOnLifeCycle != null) {
            // Runs once the binding and handlers are ready, so the callback can reach
            // mDataBinding.
            mOnLifeCycle.aftreCreated();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A bottom dialog spans the screen width while others wrap their content; the height
            // always wraps.
            int width = showFromBottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            //消除白边
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    public BaseDialogFragment setClick(@IdRes int viewId, View.OnClickListener listener) {
        clickEvents.put(viewId, listener);
        return this;
    }

    public BaseDialogFragment setLayout(@LayoutRes int resLayout) {
        this.resLayout = resLayout;
        return this;
    }

    public BaseDialogFragment setOnLifeCycle(OnLifeCycle onLifeCycle) {
        mOnLifeCycle = onLifeCycle;
        return this;
    }

    public BaseDialogFragment setShowFromBottom(boolean showFromBottom) {
        this.showFromBottom = showFromBottom;
        return this;
    }

    /**
     * Nothing is shown unless the activity is a FragmentActivity; the dialog is added under the
     * tag "dialog".
     */
    public void show(Activity activity) {
        if (activity instanceof FragmentActivity) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
        }
    }

    public interface OnLifeCycle {
        void aftreCreated();
    }
}
