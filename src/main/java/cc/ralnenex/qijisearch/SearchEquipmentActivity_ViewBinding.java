/*
 * Binds SearchEquipmentActivity's annotated view fields by resource id from a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the source. findRequiredViewAsType throws if a view is missing or has the wrong type, so the
 * layout must contain all six ids. The superclass binds and unbinds the base activity's own views.
 */
package cc.ralnenex.qijisearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;
import cc.ralnenex.v3.view.ArcSeekBar;

public class SearchEquipmentActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    private SearchEquipmentActivity target;

    public SearchEquipmentActivity_ViewBinding(SearchEquipmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchEquipmentActivity_ViewBinding(SearchEquipmentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fastRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_lv, "field 'fastRecyclerView'", RecyclerView.class);
        target.arcSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'arcSeekBar'", ArcSeekBar.class);
        target.searchTipsTv = Utils.findRequiredViewAsType(source, R.id.search_tips_tv, "field 'searchTipsTv'", TextView.class);
        target.noSearchEquipmentTv = Utils.findRequiredViewAsType(source, R.id.no_search_equipment_tv, "field 'noSearchEquipmentTv'", TextView.class);
        target.seekbarRl = Utils.findRequiredViewAsType(source, R.id.seekbar_rl, "field 'seekbarRl'", RelativeLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchEquipmentActivity target = this.target;
        // Clearing target makes a second unbind fail here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fastRecyclerView = null;
        target.arcSeekBar = null;
        target.searchTipsTv = null;
        target.noSearchEquipmentTv = null;
        target.seekbarRl = null;
        target.searchLayout = null;

        // The base binding is released only after this class's fields are cleared.
        super.unbind();
    }
}
