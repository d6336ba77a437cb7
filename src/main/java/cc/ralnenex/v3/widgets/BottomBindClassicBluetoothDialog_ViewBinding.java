/*
 * Attaches BottomBindClassicBluetoothDialog's bind_tv and cancel_tv to its onViewClicked through
 * debouncing click listeners, and detaches them in unbind. The one-argument constructor searches
 * the dialog window's decor view, so the layout must be set before binding.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class BottomBindClassicBluetoothDialog_ViewBinding implements Unbinder {
    private BottomBindClassicBluetoothDialog target;

    private View bindView;
    private View cancelView;

    public BottomBindClassicBluetoothDialog_ViewBinding(BottomBindClassicBluetoothDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public BottomBindClassicBluetoothDialog_ViewBinding(final BottomBindClassicBluetoothDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when bind_tv or cancel_tv is absent from source; the text names
        // the method needing it in that message.
        view = Utils.findRequiredView(source, R.id.bind_tv, "method 'onViewClicked'");
        bindView = view;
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
        // Only one unbind is allowed; a second one throws. Clearing each listener and field
        // releases the dialog and its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        bindView.setOnClickListener(null);
        bindView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
