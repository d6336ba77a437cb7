/*
 * Attaches BatteryLockDialog's sure_tv and cancel_tv to its onViewClicked through debouncing click
 * listeners, and detaches them in unbind. The one-argument constructor searches the dialog
 * window's decor view, so the content view must already be set.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class BatteryLockDialog_ViewBinding implements Unbinder {
    private BatteryLockDialog target;

    private View sureView;
    private View cancelView;

    public BatteryLockDialog_ViewBinding(BatteryLockDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatteryLockDialog_ViewBinding(final BatteryLockDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the text names the method
        // that needed the view, for that message.
        view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. Clearing the listeners and fields drops the references to the
        // dialog and its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        sureView.setOnClickListener(null);
        sureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
