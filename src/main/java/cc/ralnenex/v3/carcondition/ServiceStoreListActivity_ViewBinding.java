/*
 * Connects ServiceStoreListActivity's viewPager field to the QuickViewPager with id viewPager in
 * the given root view, on top of the base activity's bindings, and clears the field on unbind.
 */
package cc.ralnenex.v3.carcondition;

import android.view.View;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;
import cc.ralnenex.v3.view.QuickViewPager;

public class ServiceStoreListActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    private ServiceStoreListActivity target;

    public ServiceStoreListActivity_ViewBinding(ServiceStoreListActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceStoreListActivity_ViewBinding(ServiceStoreListActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the view is missing or of the wrong type, naming the field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", QuickViewPager.class);
    }

    @Override
    public void unbind() {
        ServiceStoreListActivity target = this.target;
        // A second unbind throws; target is nulled first so that a repeat call is caught, and
        // super then clears the base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

        super.unbind();
    }
}
