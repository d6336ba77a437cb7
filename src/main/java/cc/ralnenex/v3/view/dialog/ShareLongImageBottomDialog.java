/*
 * Builds and shows a bottom-anchored, full-width share dialog with a preview image loaded from a
 * file path and a column or row of IItem entries. builder() must run first, because it inflates
 * the layout and creates the Dialog that the setters and show() rely on. Items, orientation and
 * the keep-open flag are only stored until show() renders them through setSheetItems(). Tapping
 * the preview, tapping the close icon and cancelling the dialog all reach the same
 * OnCancelListener, which receives the root view.
 */
package cc.ralnenex.v3.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.view.dialog.item.IItem;

import com.blankj.utilcode.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareLongImageBottomDialog {
    protected TextView txt_title;
    protected LinearLayout lLayout_content;
    protected ScrollView sLayout_content;
    private Context context;
    private Dialog dialog;

    private ImageView closeIv;

    private boolean showTitle = false;
    private List<IItem> itemList;
    /**
     * 0 stacks items vertically and 1 horizontally; any other value leaves the orientation from
     * the layout XML.
     */
    private int orientation = 0;
    /**
     * When true, tapping an item leaves the dialog open; when false, each tap dismisses it after
     * the item has handled the click.
     */
    private boolean isShow = false;

    private ImageView image_iv;

    private OnCancelListener listener;

    public ShareLongImageBottomDialog(Context context) {
        this.context = context;
    }

    public ShareLongImageBottomDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottomsheet_long_image, null);

        // 设置Dialog最小宽度
        view.setMinimumWidth(200);

        // 获取自定义Dialog布局中的控件
        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);


        image_iv = (ImageView) view.findViewById(R.id.image_iv);
        // Tapping the preview image closes the dialog the same way the close icon does.
        image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // dismiss() does not fire the Dialog's cancel listener, so the callback is called
                // directly here; a real cancel reaches the handler set below instead.
                if (null != listener) {
                    listener.onCancel(view);
                }
            }
        });


        txt_title = (TextView) view.findViewById(R.id.txt_title);
        // Hidden unless showTitle was already true; setTitle() called after builder() makes it
        // visible.
        txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        closeIv = view.findViewById(R.id.close_iv);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onCancel(view);
                }
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyleShare);
        dialog.setContentView(view);

        // Catches cancels that do not go through the two icons, such as a back press, so the
        // listener still hears about them.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != listener) listener.onCancel(view);
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Black window background, pinned to the bottom edge; setLayout comes after setAttributes,
        // so full width and wrap-content height are what stay in effect.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }


    /**
     * 显示菜单的排列方向
     *
     * @param orientation 0 纵向排列, 1 横向排列
     */
    public ShareLongImageBottomDialog setOrientation(int orientation) {
        this.orientation = orientation;
        // Before builder() the layout does not exist yet, so only the field is stored, but it
        // still decides the height rule in setSheetItems().
        if (lLayout_content != null) {
            if (orientation == 0) {
                lLayout_content.setOrientation(LinearLayout.VERTICAL);
            } else if (orientation == 1) {
                lLayout_content.setOrientation(LinearLayout.HORIZONTAL);
            }
        }
        return this;
    }

    public ShareLongImageBottomDialog setShowDialog(boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    /**
     * Requires builder() first, since txt_title is only assigned there.
     */
    public ShareLongImageBottomDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ShareLongImageBottomDialog setImage(String path) {
        // Decodes the whole file into a Bitmap on the calling thread and hands it straight to the
        // preview view.
        Bitmap bitmap = ImageUtils.getBitmap(path);
        image_iv.setImageBitmap(bitmap);
        return this;
    }

    /**
     * This method and setCanceledOnTouchOutside act on the Dialog that builder() creates, so
     * builder() must run first.
     */
    public ShareLongImageBottomDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareLongImageBottomDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public ShareLongImageBottomDialog setCanceledListener(OnCancelListener onCancelListener) {
        this.listener = onCancelListener;
        return this;
    }

    /**
     * The list is created lazily on the first add; items are only turned into views when show()
     * runs.
     */
    public ShareLongImageBottomDialog addItem(IItem item) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.add(item);
        return this;
    }

    public ShareLongImageBottomDialog addItems(List<IItem> items) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // items must be non-null, since addAll dereferences it.
        itemList.addAll(items);
        return this;
    }

    public void show() {
        // Items are rebuilt into the layout on every show(), so items added between two shows
        // appear the next time.
        setSheetItems();
        if (null != dialog) dialog.show();
    }

    public void hide() {
        if (null != dialog) dialog.dismiss();
    }

    private void setSheetItems() {
        // With no items the content layout is left untouched, keeping whatever the XML or an
        // earlier show() put there.
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        // Clearing first stops a repeated show() from adding every item a second time.
        lLayout_content.removeAllViews();

        // 设置内容区域高度
        if (orientation == 0) {
            // In a vertical list of seven or more items, the scroll area is set to half the screen
            // height (for example, 1920 px gives 960 px); shorter or horizontal lists keep their
            // XML height.
            if (itemList.size() >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
                params.height = DensityUtil.getScreenH() / 2;
                sLayout_content.setLayoutParams(params);
            }
        }

        // 循环添加条目
        for (int i = 0; i < itemList.size(); i++) {
            IItem item = itemList.get(i);
            // bindView may return null to leave an entry out; later entries keep their list index
            // as position, so positions can skip numbers.
            View itemView = item.bindView(i, lLayout_content);
            if(itemView == null){
                continue;
            }
            final int position = i;
            itemView.setOnClickListener(v -> {
                item.onClick(position, itemView);
                // isShow decides whether an item tap also dismisses the dialog.
                if (!isShow) {
                    hide();
                }
            });
            lLayout_content.addView(itemView);
        }
    }

    /**
     * Called with the dialog's root view on every close path set up in builder().
     */
    public interface OnCancelListener {
        void onCancel(View view);
    }

    /**
     * ShareItemLongImage forwards its taps to this listener type; the dialog itself never calls
     * it.
     */
    public interface OnItemClickListener {
        void onClick(int position, View itemView);
    }

}
