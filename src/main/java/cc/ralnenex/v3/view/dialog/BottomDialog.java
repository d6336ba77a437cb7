package cc.ralnenex.v3.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.view.dialog.item.IItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with an optional title and a row (orientation 1) or column (0) of IItem entries.
 * Call builder() first, because the setters use the views and the dialog it creates.
 */
public class BottomDialog {
    protected TextView txt_title;
    protected LinearLayout lLayout_content;
    protected Context context;
    protected Dialog dialog;
    protected LinearLayout root;

    private List<IItem> itemList;
    private int orientation = 0;
    private boolean isShow = false;

    public BottomDialog(Context context) {
        this.context = context;
    }

    public BottomDialog builder() {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(200);
        int pad = DensityUtil.dip2px(context, 12);

        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setPadding(pad, pad, pad, pad);
        txt_title.setVisibility(View.GONE);
        root.addView(txt_title);

        HorizontalScrollView scroll = new HorizontalScrollView(context);
        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(lLayout_content);
        root.addView(scroll);

        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            dialog.cancel();
        });
        root.addView(cancel);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * @param orientation 0 items in a column, 1 items in a row
     */
    public BottomDialog setOrientation(int orientation) {
        this.orientation = orientation;
        if (lLayout_content != null) {
            lLayout_content.setOrientation(orientation == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        return this;
    }

    /** When true, tapping an item leaves the sheet open. */
    public BottomDialog setShowDialog(boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    public BottomDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public BottomDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BottomDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public BottomDialog addItem(IItem item) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.add(item);
        return this;
    }

    public void show() {
        setSheetItems();
        if (null != dialog) dialog.show();
    }

    public void hide() {
        if (null != dialog) dialog.dismiss();
    }

    private void setSheetItems() {
        if (itemList == null) {
            return;
        }
        lLayout_content.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            IItem item = itemList.get(i);
            View itemView = item.bindView(i, lLayout_content);
            if (itemView == null) {
                continue;
            }
            final int position = i;
            itemView.setOnClickListener(v -> {
                item.onClick(position, itemView);
                if (!isShow) {
                    hide();
                }
            });
            lLayout_content.addView(itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, View itemView);
    }
}
