/*
 * Holds final references to twelve views: an ImageView, a LinearLayout, a MagicIndicator, two
 * RecyclerViews, two RelativeLayouts, a StatusBarView, three TextViews and a ViewPager. A subclass
 * finds these views in its inflated layout, casts them and passes them to the protected
 * constructor. The constructor stores each one in a public final field. Callers then use these
 * typed fields instead of looking views up by id. The class declares no binding variables, so its
 * only job is this typed access.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract because only a subclass knows how its layout maps to these views.
 */
public abstract class BaseCityPickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView challengeIcon;
    @NonNull
    public final LinearLayout selectCityLayout;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final RecyclerView cityRecycler;
    /**
     * The name proviceRecycler is spelled this way in the code, and callers must use that
     * spelling.
     */
    @NonNull
    public final RecyclerView proviceRecycler;
    @NonNull
    public final RelativeLayout cityLayout;
    @NonNull
    public final RelativeLayout selectCityRoot;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView locationCityText;
    @NonNull
    public final TextView relocationText;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments arrive in field order. The subclass fills them positionally from mapBindings slots,
     * so any reordering here must be repeated there.
     */
    protected BaseCityPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView challengeIcon,
                                    LinearLayout selectCityLayout,
                                    MagicIndicator magicIndicator,
                                    RecyclerView cityRecycler,
                                    RecyclerView proviceRecycler,
                                    RelativeLayout cityLayout,
                                    RelativeLayout selectCityRoot,
                                    StatusBarView statusBar,
                                    TextView cityText,
                                    TextView locationCityText,
                                    TextView relocationText,
                                    ViewPager viewPager) {
        // Java requires the super call to come first. It hands the binding component, the root and
        // the local observable-field count to ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final and assigned once here, so a binding never swaps a view after
        // construction.
        this.challengeIcon = challengeIcon;
        this.selectCityLayout = selectCityLayout;
        this.magicIndicator = magicIndicator;
        this.cityRecycler = cityRecycler;
        this.proviceRecycler = proviceRecycler;
        this.cityLayout = cityLayout;
        this.selectCityRoot = selectCityRoot;
        this.statusBar = statusBar;
        this.cityText = cityText;
        this.locationCityText = locationCityText;
        this.relocationText = relocationText;
        this.viewPager = viewPager;
    }
}
