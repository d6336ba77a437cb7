/*
 * Connects BindCycleSNActivity to its views. The constructor finds the checkbox, two text views
 * and the bind button in the source view and assigns them to the activity's fields. Clicks on the
 * bind, cancel and agreement views go to onViewClicked through DebouncingOnClickListener. unbind
 * undoes all of this and can run only once.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class BindCycleSNActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    private BindCycleSNActivity target;

    /**
     * Kept so that unbind can remove their click listeners.
     */
    private View btnBandView;
    private View btnCancelView;
    private View tvAgreement1View;

    public BindCycleSNActivity_ViewBinding(BindCycleSNActivity target) {
        // Searches the window's decor view, so lookups work only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public BindCycleSNActivity_ViewBinding(final BindCycleSNActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of the wrong type, and the
        // message names the field.
        target.cbRefiter = Utils.findRequiredViewAsType(source, R.id.cb_refiter, "field 'cbRefiter'", AppCompatCheckBox.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.cycleSnTv = Utils.findRequiredViewAsType(source, R.id.cycle_sn_tv, "field 'cycleSnTv'", TextView.class);
        View view;
        // The bind button is both a field and a click source, so one lookup serves both and its
        // description names both.
        view = Utils.findRequiredView(source, R.id.btn_band, "field 'btnBand' and method 'onViewClicked'");
        target.btnBand = Utils.castView(view, R.id.btn_band, "field 'btnBand'", TextView.class);
        btnBandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, cc.ralnenex.mobile.R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement1, "method 'onViewClicked'");
        tvAgreement1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindCycleSNActivity target = this.target;
        if (target == null) {
            // A second unbind reaches this check and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cbRefiter = null;
        target.phoneTv = null;
        target.cycleSnTv = null;
        target.btnBand = null;

        // Listeners are removed so the views stop referring to the activity.
        btnBandView.setOnClickListener(null);
        btnBandView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        tvAgreement1View.setOnClickListener(null);
        tvAgreement1View = null;

        // The parent's bindings are released last, after this class's own.
        super.unbind();
    }
}
