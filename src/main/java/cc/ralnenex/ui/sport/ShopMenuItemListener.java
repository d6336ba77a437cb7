/*
 * Handles the two-item menu: index 0 opens the RoundAddLocation screen, and index 1 shows a tip
 * image inside the ll_applyshop panel. Any other index does nothing.
 */
package cc.ralnenex.ui.sport;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.RoundAddLocation;
import cc.ralnenex.utils.BitmapUtils;

class ShopMenuItemListener
    implements android.content.DialogInterface.OnClickListener
{

    ShopMenuItemListener(ShopMenuClickListener listener)
    {
        clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(i == 0)
        {
            clickListener.activity.startActivity(new Intent(clickListener.activity, RoundAddLocation.class));
        } else
        if(i == 1)
        {
            // The tip image is decoded through BitmapUtils only when this item is picked, then set
            // into imgPushConfig before the panel is made visible (0 is View.VISIBLE).
            Bitmap bitmap = BitmapUtils.readBitmap(clickListener.activity, R.drawable.applyshopkeeper_tip);
            ((ImageView)clickListener.activity.findViewById(R.id.imgPushConfig)).setImageBitmap(bitmap);
            clickListener.activity.findViewById(R.id.ll_applyshop).setVisibility(0);
        }
    }

    final ShopMenuClickListener clickListener;
}
