/*
 * Share entry used by ShareLongImageBottomDialog: it builds an icon-and-label view one fifth of
 * the screen wide and forwards taps to that dialog's OnItemClickListener when one is set. Set the
 * public fields before the dialog calls bindView; position and parent are unused.
 */
package cc.ralnenex.v3.view.dialog.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.view.dialog.ShareLongImageBottomDialog;

public class ShareItemLongImage implements IItem {
    public String title;

    public int titleColor;

    public int titleSize = 12;

    public int drawableId;

    public ShareLongImageBottomDialog.OnItemClickListener itemClickListener;

    @Override
    public View bindView(int position, View parent) {
        // The shared text colour is loaded on each bind, replacing any titleColor set earlier.
        titleColor = RalnenexApplication.getAppContext().getResources().getColor(R.color.v4_text_common);
        // No root is passed, so the inflated root carries no layout params; the container inside
        // keeps those from its XML parent.
        View itemView = LayoutInflater.from(RalnenexApplication.getContext()).inflate(R.layout.item_sharedialog, null);
        LinearLayout rllItemContainer = itemView.findViewById(R.id.llItemContainer);
        // The cast requires llItemContainer to be a child of a LinearLayout in item_sharedialog.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rllItemContainer.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // For example, a 1440 px screen at density 4 gives (1440 - 64) / 5 = 275 px, with the
        // fraction dropped.
        params.width = (DensityUtil.getScreenW() - DensityUtil.dip2px(16.0F)) / 5;
        rllItemContainer.setLayoutParams(params);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // The float overload of setTextSize interprets titleSize as sp.
        tvTitle.setTextSize(titleSize);
        tvTitle.setTextColor(titleColor);

        ImageView image = (ImageView) itemView.findViewById(R.id.ivLogo);
        image.setImageResource(drawableId);
        return itemView;
    }


    @Override
    public void onClick(int position, View itemView) {
        // The dialog's own dismiss logic runs after this regardless of whether a listener is set.
        if (itemClickListener != null) {
            itemClickListener.onClick(position, itemView);
        }
    }
}
