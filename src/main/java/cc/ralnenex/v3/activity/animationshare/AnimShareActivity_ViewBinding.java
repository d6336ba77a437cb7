/*
 * Binds the fields of an AnimShareActivity to views found under a root view, and later releases
 * them. Both constructors end in the two-argument one, which lets the base binding run first and
 * then looks up each required view by its id and type. Two of the views, the play-animation image
 * and the save button, also get click listeners that both forward to the activity's single
 * onViewClicked method. unbind reverses all of this and may succeed only once per binding.
 */
package cc.ralnenex.v3.activity.animationshare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.amap.api.maps.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnimShareActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    /**
     * Held only between binding and unbind; a null value here means the bindings were already
     * cleared.
     */
    private AnimShareActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still detach the click listeners after
     * those fields are nulled.
     */
    private View view7f090774;
    private View view7f090a09;

    public AnimShareActivity_ViewBinding(AnimShareActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AnimShareActivity_ViewBinding(final AnimShareActivity target, View source) {
        // The base binding runs before any of this class's lookups.
        super(target, source);

        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.mileageLl = Utils.findRequiredViewAsType(source, R.id.mileage_ll, "field 'mileageLl'", LinearLayout.class);
        target.mileageTv = Utils.findRequiredViewAsType(source, R.id.mileage_tv, "field 'mileageTv'", TextView.class);
        target.ridingTimeLl = Utils.findRequiredViewAsType(source, R.id.riding_time_ll, "field 'ridingTimeLl'", LinearLayout.class);
        target.ridingTimeTv = Utils.findRequiredViewAsType(source, R.id.riding_time_tv, "field 'ridingTimeTv'", TextView.class);
        target.ridingSpeedLl = Utils.findRequiredViewAsType(source, R.id.riding_speed_ll, "field 'ridingSpeedLl'", LinearLayout.class);
        target.ridingSpeedTv = Utils.findRequiredViewAsType(source, R.id.riding_speed_tv, "field 'ridingSpeedTv'", TextView.class);
        target.caloriesLl = Utils.findRequiredViewAsType(source, R.id.calories_ll, "field 'caloriesLl'", LinearLayout.class);
        target.caloriesTv = Utils.findRequiredViewAsType(source, R.id.calories_tv, "field 'caloriesTv'", TextView.class);
        // The view is found first and cast in a separate step because the raw view is needed
        // again, both to attach the listener and to store it for unbind.
        view = Utils.findRequiredView(source, R.id.play_anim_iv, "field 'playAnimIv' and method 'onViewClicked'");
        target.playAnimIv = Utils.castView(view, R.id.play_anim_iv, "field 'playAnimIv'", ImageView.class);
        view7f090774 = view;
        // The debouncing listener drops rapid repeat clicks; the activity must tell the two
        // clickable views apart by the view passed to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
        view7f090a09 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomMileageLl = Utils.findRequiredViewAsType(source, R.id.bottom_mileage_ll, "field 'bottomMileageLl'", LinearLayout.class);
        target.bottomMileageTv = Utils.findRequiredViewAsType(source, R.id.bottom_mileage_tv, "field 'bottomMileageTv'", TextView.class);
        target.ridingProgressbar = Utils.findRequiredViewAsType(source, R.id.riding_progressbar, "field 'ridingProgressbar'", RoundCornerProgressBar.class);
        target.logoLl = Utils.findRequiredViewAsType(source, R.id.logo_ll, "field 'logoLl'", LinearLayout.class);
        target.mapMaskIv = Utils.findRequiredViewAsType(source, R.id.map_mask_iv, "field 'mapMaskIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnimShareActivity target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first means any later unbind fails the check above, even though the
        // remaining fields are cleared through the local copy.
        this.target = null;

        target.mapView = null;
        target.headIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.mileageLl = null;
        target.mileageTv = null;
        target.ridingTimeLl = null;
        target.ridingTimeTv = null;
        target.ridingSpeedLl = null;
        target.ridingSpeedTv = null;
        target.caloriesLl = null;
        target.caloriesTv = null;
        target.playAnimIv = null;
        target.saveBtn = null;
        target.bottomMileageLl = null;
        target.bottomMileageTv = null;
        target.ridingProgressbar = null;
        target.logoLl = null;
        target.mapMaskIv = null;

        // Removing the listeners drops the anonymous classes, which capture the activity, from the
        // views.
        view7f090774.setOnClickListener(null);
        view7f090774 = null;
        view7f090a09.setOnClickListener(null);
        view7f090a09 = null;

        // The base class is unbound last, after this class's own fields and listeners.
        super.unbind();
    }
}
