/*
 * Holds the header data of a live detail page and binds it to its layout. This includes a follow
 * button whose look depends on guest status, ownership and follow state. Clicks are not handled
 * here; each one is posted on the default EventBus as one of three empty marker events, and a
 * listener elsewhere reacts according to the event type. A bind with a single payload refreshes
 * only the follow button.
 */
package cc.ralnenex.v3.activity.live;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemLiveDetailHeaderBinding;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.biz.GuestBiz;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LiveHeaderItem extends BaseItem<ItemLiveDetailHeaderBinding> {

    public LiveHeaderItem() {
    }

    /**
     * isMyLive stays null with the no-argument constructor, and bindView treats null the same as
     * false.
     */
    public LiveHeaderItem(Boolean isMyLive) {
        this.isMyLive = isMyLive;
    }

    private Boolean isMyLive;
    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean isMale() {
        return isMale;
    }

    public void setMale(boolean male) {
        isMale = male;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public boolean isFollow() {
        // Follow state reads as false until setFollow has been called once.
        return isFollow==null?false:isFollow.get();
    }

    public void setFollow(boolean follow) {
        // The ObservableBoolean is created on the first call and reused afterwards, so later calls
        // change the same instance.
        if (this.isFollow == null) {
            this.isFollow = new ObservableBoolean(follow);
        } else {
            this.isFollow.set(follow);
        }
    }

    private String routeName;
    private String userAvatar;
    private boolean isMale;
    private String name;
    private String honor;
    private ObservableBoolean isFollow;
    private String routeId;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Guests and the owner of the live never see the follow button. Everyone else sees it in
        // either its followed or its unfollowed form.
        if(GuestBiz.isGuest()) {
            holder.binding.tvGofan.setVisibility(View.GONE);
        }else if(Boolean.TRUE.equals(isMyLive)){
            holder.binding.tvGofan.setVisibility(View.GONE);
        }else {
            if (isFollow()) {
                holder.binding.tvGofan.setVisibility(View.VISIBLE);
                holder.binding.tvGofan.setText(R.string.attentioned);
                holder.binding.tvGofan.setTextColor(0xffe9e9e9);
                holder.binding.tvGofan.setSelected(true);
            } else {
                holder.binding.tvGofan.setVisibility(View.VISIBLE);
                holder.binding.tvGofan.setText(R.string.attention);
                holder.binding.tvGofan.setTextColor(0xffd95a30);
                holder.binding.tvGofan.setSelected(false);
            }
        }
        // A payload list of exactly one entry counts as a partial refresh: the button is updated
        // above, and the data binding and click listeners from an earlier full bind are kept. A
        // null, empty or larger payload list runs the full bind.
        if (payloads != null && payloads.size() == 1)
            return;
        holder.binding.setData(this);
        holder.binding.tvGofan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FollowClickEvent());
            }
        });
        holder.binding.rlRundetail.setOnClickListener(v -> {
            EventBus.getDefault().post(new LiveTitleClickEvent());
        });

        holder.binding.rlHead.setOnClickListener(v -> {
            EventBus.getDefault().post(new HeadClickEvent());
        });
        // The avatar and the head area post the same HeadClickEvent.
        holder.binding.rlUseravator.setOnClickListener(v->{
            EventBus.getDefault().post(new HeadClickEvent());
        });
    }

    public static class FollowClickEvent {

    }

    public static class LiveTitleClickEvent {

    }
    public static class HeadClickEvent {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_live_detail_header;
    }
}
