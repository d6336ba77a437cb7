/*
 * Attaches BottomAskDialog's stop_sport_tv and go_on_sport_tv to its onViewClicked through
 * debouncing click listeners, and detaches them in unbind. The one-argument constructor searches
 * the dialog window's decor view, so setContentView must already have run.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class BottomAskDialog_ViewBinding implements Unbinder {
    private BottomAskDialog target;

    private View stopSportView;
    private View goOnSportView;

    public BottomAskDialog_ViewBinding(BottomAskDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public BottomAskDialog_ViewBinding(final BottomAskDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the text names the method that
        // needed the view.
        view = Utils.findRequiredView(source, R.id.stop_sport_tv, "method 'onViewClicked'");
        stopSportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_on_sport_tv, "method 'onViewClicked'");
        goOnSportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works once; a repeat throws. Clearing the listeners and fields drops the
        // references to the dialog and its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        stopSportView.setOnClickListener(null);
        stopSportView = null;
        goOnSportView.setOnClickListener(null);
        goOnSportView = null;
    }
}
