/*
 * Builds map info windows: each AMap callback inflates a fresh layout and fills it through render.
 * A marker's title carries an integer index: -1 means the current user, and other values index
 * activity.users or activity.shops depending on activity.markertype. Riders get an avatar. Shops
 * hide the avatar and may show a state icon and a seat line.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.entity.gson.Shop;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class SurroundingInfoWindowAdapter
    implements AMap.InfoWindowAdapter
{

    SurroundingInfoWindowAdapter(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    private void render(Marker marker, View view)
    {
        AsynImageView asynimageview = (AsynImageView)view.findViewById(R.id.badge);
        TextView textview1 = (TextView)view.findViewById(R.id.title);
        TextView textview2 = (TextView)view.findViewById(R.id.snippet);
        ImageView imageview = (ImageView)view.findViewById(R.id.iv_infostate);
        // 4 is View.INVISIBLE, so the state icon keeps its space; only certain shops show it
        // below.
        imageview.setVisibility(4);
        // The avatar's target size is 50 dp in pixels, used for both width and height.
        int i = activity.DP2PX(50);
        // Titles must be integer strings, or parseInt throws.
        Integer index = Integer.parseInt(marker.getTitle());
        if(index.intValue() == -1)
        {
            // A title of -1 marks the current user's own marker
            if(RalnenexApplication.getCurrentUser().getUseravatar() == null || "".equals(RalnenexApplication.getCurrentUser().getUseravatar()))
            {
                // With no avatar url, or an empty one, the bundled default image is shown at the
                // target size.
                asynimageview.setImageResourceWithSacle(R.drawable.avator, i, i);
            } else
            {
                // The placeholder shows first, and the asynchronous load replaces it.
                asynimageview.setImageResource(R.drawable.pic_loading);
                asynimageview.loadFromUrlWithScale(RalnenexApplication.getCurrentUser().getUseravatar(), i, i);
            }
            // In every branch the snippet becomes the title text, and a null snippet shows as
            // empty.
            String snippet = marker.getSnippet();
            if(snippet != null)
                textview1.setText(snippet);
            else
                textview1.setText("");
            asynimageview.setVisibility(0);
            // 8 is View.GONE, so the second text line takes no space; only shops with seat data
            // show it again.
            textview2.setVisibility(8);
            textview1.setVisibility(0);
        } else
        {
            String snippet = marker.getSnippet();
            if(snippet != null)
                textview1.setText(snippet);
            else
                textview1.setText("");
            textview2.setVisibility(8);
            textview1.setVisibility(0);
            if(activity.markertype.equals(SurroundingMarkerType.rider))
            {
                // An out-of-range rider index skips this block, and only the title text is filled
                // in.
                if(index.intValue() >= 0 && index.intValue() < activity.users.size())
                {
                    asynimageview.setVisibility(0);
                    User user = (User)activity.users.get(index);
                    // The default avatar is set first; it is replaced by the placeholder and
                    // remote image only when a path exists.
                    asynimageview.setImageResourceWithSacle(R.drawable.avator, i, i);
                    if(user.getAvatar_path() != null)
                    {
                        asynimageview.setImageResource(R.drawable.pic_loading);
                        asynimageview.loadFromUrlWithScale(user.getAvatar_path(), i, i);
                    }
                    asynimageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else
            if(activity.markertype.equals(SurroundingMarkerType.shop) && index.intValue() >= 0 && index.intValue() < activity.shops.size())
            {
                // Shop windows remove the avatar view entirely.
                asynimageview.setVisibility(8);
                Shop shop = (Shop)activity.shops.get(index);
                if(shop.getTypeTag() != null)
                {
                    String icon = shop.getTypeTag().getIcon();
                    if(icon != null)
                    {
                        int version = shop.getVersion();
                        // The state icon appears only for the rent or shop type at version 1.
                        if((icon.equals("rent") || icon.equals("shop")) && version == 1)
                            imageview.setVisibility(0);
                        // The seat line is shown only for the rent type with a seat count. It is
                        // built as string _18, the seats, _18 again, then, if vacant is known,
                        // _19, the vacant count and _18.
                        if(icon.equals("rent") && shop.getSeats() != null)
                        {
                            StringBuffer buf = new StringBuffer(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_18));
                            buf.append(shop.getSeats()).append(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_18));
                            if(shop.getVacant() != null)
                                buf.append(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_19)).append(shop.getVacant()).append(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_18));
                            textview2.setVisibility(0);
                            textview2.setText(buf.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates custom_info_contents anew on each call, so no view is reused between markers.
     */
    @Override
    public View getInfoContents(Marker marker)
    {
        mContents = activity.getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        render(marker, mContents);
        return mContents;
    }

    /**
     * Inflates custom_info_window, a layout separate from the contents one, and fills it the same
     * way.
     */
    @Override
    public View getInfoWindow(Marker marker)
    {
        mWindow = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        render(marker, mWindow);
        return mWindow;
    }

    final SurroundingActivity activity;
    /**
     * These hold only the most recently inflated views, and each call overwrites them.
     */
    private View mContents;
    private View mWindow;
}
