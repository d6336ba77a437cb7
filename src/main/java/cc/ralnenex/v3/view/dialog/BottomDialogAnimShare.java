package cc.ralnenex.v3.view.dialog;

import android.content.Context;
import android.view.View;

import cc.ralnenex.v3.view.dialog.item.IItem;

/**
 * BottomDialog of the animation share screen: it tells OnCancelClickListener when the sheet is
 * cancelled (cancel row, back key or outside touch). With cancelRow false the cancel row is hidden.
 */
public class BottomDialogAnimShare extends BottomDialog {
    private final OnCancelClickListener cancelListener;
    private final boolean cancelRow;

    public BottomDialogAnimShare(Context context, OnCancelClickListener cancelListener) {
        this(context, cancelListener, false);
    }

    public BottomDialogAnimShare(Context context, OnCancelClickListener cancelListener, boolean cancelRow) {
        super(context);
        this.cancelListener = cancelListener;
        this.cancelRow = cancelRow;
    }

    @Override
    public BottomDialogAnimShare builder() {
        super.builder();
        root.getChildAt(root.getChildCount() - 1).setVisibility(cancelRow ? View.VISIBLE : View.GONE);
        dialog.setOnCancelListener(d -> {
            if (cancelListener != null) {
                cancelListener.onClick(root);
            }
        });
        return this;
    }

    @Override
    public BottomDialogAnimShare setOrientation(int orientation) {
        super.setOrientation(orientation);
        return this;
    }

    @Override
    public BottomDialogAnimShare setShowDialog(boolean isShow) {
        super.setShowDialog(isShow);
        return this;
    }

    @Override
    public BottomDialogAnimShare setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public BottomDialogAnimShare setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        return this;
    }

    @Override
    public BottomDialogAnimShare setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    @Override
    public BottomDialogAnimShare addItem(IItem item) {
        super.addItem(item);
        return this;
    }

    public interface OnCancelClickListener {
        void onClick(View v);
    }

    public interface OnItemClickListener {
        void onClick(int position, View itemView);
    }
}
