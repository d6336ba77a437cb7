/*
 * Builds a bottom-anchored, full-height sheet from the dialog_action layout, in which fixed rows
 * (show mode, sport UI, route book, map, voice broadcast, more) each get a description, a gold or
 * gray text colour and a click handler. Callers must call builder() first, because it creates the
 * binding and the Dialog that every other method uses. They then add items, optionally set cancel
 * behaviour, and call show, which applies the collected items to their rows before displaying. The
 * set...Desc methods later update row text on the same binding, for example after a choice has
 * changed.
 */
package cc.ralnenex.v3.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.DialogActionBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionDialog {
    private Context context;
    private Dialog dialog;
    private DialogActionBinding binding;

    /**
     * Created lazily by either add method and never cleared, so items pile up across calls and
     * each show applies all of them again in insertion order.
     */
    private List<SheetItem> sheetItemList;

    public ActionDialog(Context context) {
        this.context = context;
    }

    public ActionDialog builder() {

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_action, null, false);
        // A minimum width equal to the screen width, together with the MATCH_PARENT height set
        // below, makes the sheet span the screen.
        binding.getRoot().setMinimumWidth(DensityUtil.getScreenW());

        dialog = new Dialog(context, R.style.ActionDialogStyle);
        dialog.setContentView(binding.getRoot());

        // The saved flag chooses between the voice broadcast row and a placeholder view, each with
        // its divider, so exactly one of the two is visible; when the flag is not true, the voice
        // row stays hidden even if a VOICE item is added.
        if (SPUtils.getBooleanDefalse("voice_broadcast_support")) {
            binding.llVoiceBroadcast.setVisibility(View.VISIBLE);
            binding.dividerVoiceBroadcast.setVisibility(View.VISIBLE);
            binding.placeView.setVisibility(View.GONE);
            binding.dividerPlace.setVisibility(View.GONE);
        } else {
            binding.llVoiceBroadcast.setVisibility(View.GONE);
            binding.dividerVoiceBroadcast.setVisibility(View.GONE);
            binding.placeView.setVisibility(View.VISIBLE);
            binding.dividerPlace.setVisibility(View.VISIBLE);
        }

        Window dialogWindow = dialog.getWindow();
        // Anchored at bottom-left with a zero offset, so the window starts at the screen's left
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度

        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionDialog addSheetItem(Type type, TextContent textContent, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        // Duplicate types are not checked; items are applied in order, so a later item of the same
        // type overwrites the earlier one's text, colour and handler.
        sheetItemList.add(new SheetItem(type, textContent, listener));
        return this;
    }

    public ActionDialog addSheetItems(List<SheetItem> tempSheetItem) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.addAll(tempSheetItem);
        return this;
    }

    private void setSheetItems() {
        // With no items the method returns before the height and close button are set, so the
        // close icon does nothing and llMain keeps its layout height.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.llMain.getLayoutParams();
        // The main area fills the screen minus the status bar and a 43.33 dp strip; for example,
        // on a 1920 px screen at density 3 with a 72 px status bar, 43.33 dp is about 130 px,
        // which leaves about 1718 px.
        params.height = DensityUtil.getScreenH() - DensityUtil.dip2px(43.33f) - DensityUtil.statusBarHeight();
        binding.llMain.setLayoutParams(params);
        binding.ivClose.setOnClickListener(view -> dialog.dismiss());

        for (final SheetItem item : sheetItemList) {
            switch (item.type) {
                case SHOW:
                    binding.tvShowModeDesc.setText(item.textContent.description);
                    if (item.textContent.hasSelect) {
                        binding.tvShowModeDesc.setTextColor(getGoldColor());
                    } else {
                        binding.tvShowModeDesc.setTextColor(getGrayColor());
                    }
                    binding.llShow.setOnClickListener(view -> {
                        // Every row reports 0 as the which value, so a listener shared between
                        // rows cannot tell them apart by this argument.
                        item.itemClickListener.onClick(0);
                    });
                    break;
                case UI:
                    binding.tvSportUIDesc.setText(item.textContent.description);
                    if (item.textContent.hasSelect) {
                        binding.tvSportUIDesc.setTextColor(getGoldColor());
                    } else {
                        binding.tvSportUIDesc.setTextColor(getGrayColor());
                    }
                    binding.llUI.setOnClickListener(view -> {
                        item.itemClickListener.onClick(0);
                    });
                    break;
                case ROUTEBOOK:
                    binding.tvRouteBookDesc.setText(item.textContent.description);
                    if (item.textContent.hasSelect) {
                        binding.tvRouteBookDesc.setTextColor(getGoldColor());
                    } else {
                        binding.tvRouteBookDesc.setTextColor(getGrayColor());
                    }
                    binding.llRouteBook.setOnClickListener(view -> {
                        item.itemClickListener.onClick(0);
                    });
                    break;
                case MAP:
                    binding.tvMapDesc.setText(item.textContent.description);
                    if (item.textContent.hasSelect) {
                        binding.tvMapDesc.setTextColor(getGoldColor());
                    } else {
                        binding.tvMapDesc.setTextColor(getGrayColor());
                    }
                    binding.llMap.setOnClickListener(view -> {
                        item.itemClickListener.onClick(0);
                    });
                    break;
                case VOICE:
                    // Only the selected state puts the broadcast interval label in front of the
                    // description; the unselected state shows the description alone.
                    if (item.textContent.hasSelect) {
                        binding.ivVoiceBroadcastDesc.setText(ResUtils.getString(R.string.broadcast_interval) + "：" + item.textContent.description);
                        binding.ivVoiceBroadcastDesc.setTextColor(getGoldColor());
                    } else {
                        binding.ivVoiceBroadcastDesc.setText(item.textContent.description);
                        binding.ivVoiceBroadcastDesc.setTextColor(getGrayColor());
                    }
                    binding.llVoiceBroadcast.setOnClickListener(view -> {
                        item.itemClickListener.onClick(0);
                    });
                    break;
                case MORE:
                    binding.tvMoreDesc.setText(item.textContent.description);
                    if (item.textContent.hasSelect) {
                        binding.tvMoreDesc.setTextColor(getGoldColor());
                    } else {
                        binding.tvMoreDesc.setTextColor(getGrayColor());
                    }
                    binding.llMore.setOnClickListener(view -> {
                        item.itemClickListener.onClick(0);
                    });
                    break;
            }
        }
    }

    public void show() {
        // Items are bound again on every show, so showing a second time replaces any text the
        // set...Desc methods wrote in between.
        setSheetItems();
        dialog.show();
    }

    public void setShowModeDesc(String desc) {
        binding.tvShowModeDesc.setText(desc);
    }

    public void setSportUIDesc(String desc) {
        binding.tvSportUIDesc.setText(desc);
    }

    public void setMapDesc(TextContent desc) {
        // An empty description leaves the current text and colour untouched, whereas the other
        // setters always overwrite.
        if (!desc.description.equals("")) {
            binding.tvMapDesc.setText(desc.description);
            if (desc.hasSelect) {
                binding.tvMapDesc.setTextColor(getGoldColor());
            } else {
                binding.tvMapDesc.setTextColor(getGrayColor());
            }
        }
    }

    public void setRouteBookDesc(TextContent desc) {
        binding.tvRouteBookDesc.setText(desc.description);
        if (desc.hasSelect) {
            binding.tvRouteBookDesc.setTextColor(getGoldColor());
        } else {
            binding.tvRouteBookDesc.setTextColor(getGrayColor());
        }
    }

    public void setVoiceDesc(TextContent desc) {
        // Always adds the interval label, unlike the unselected case applied by setSheetItems.
        binding.ivVoiceBroadcastDesc.setText(ResUtils.getString(R.string.broadcast_interval) + "：" + desc.description);
        if (desc.hasSelect) {
            binding.ivVoiceBroadcastDesc.setTextColor(getGoldColor());
        } else {
            binding.ivVoiceBroadcastDesc.setTextColor(getGrayColor());
        }
    }

    /**
     * Selected rows use this orange text colour, and unselected rows use the gray from
     * getGrayColor.
     */
    public int getGoldColor() {
        return ResUtils.getColor(R.color.v4_orange_text);
    }

    public int getGrayColor() {
        return ResUtils.getColor(R.color.v4_text_gray);
    }

    public static class TextContent {

        /**
         * Defaults to an empty string, so the no-argument constructor gives a blank, unselected
         * entry.
         */
        public String description = "";
        public boolean hasSelect = false;

        public TextContent() {
        }

        public TextContent(String description, boolean hasSelect) {
            this.description = description;
            this.hasSelect = hasSelect;
        }
    }

    public enum Type {
        SHOW, UI, ROUTEBOOK, MAP, VOICE, MORE
    }

    public static class SheetItem {
        Type type;
        TextContent textContent;
        OnSheetItemClickListener itemClickListener;

        public SheetItem(Type type, TextContent textContent, OnSheetItemClickListener itemClickListener) {
            this.type = type;
            this.textContent = textContent;
            this.itemClickListener = itemClickListener;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
