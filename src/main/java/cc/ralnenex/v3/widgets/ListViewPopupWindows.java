/*
 * Popup window with one tappable delete row whose clicks go to the listener given at construction.
 * init inflates the layout, wires the row, sizes the popup to its content and makes it focusable
 * with a transparent background. It also closes the popup when a touch is released above the
 * ll_pop block.
 */
package cc.ralnenex.v3.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class ListViewPopupWindows extends PopupWindow {

    private Context mcontext;
    private View popuView;
    private View.OnClickListener monClickListener;

    /**
     * The listener must be given here, because init runs inside the constructor and reads it at
     * once.
     */
    public ListViewPopupWindows(Context mcontext, View.OnClickListener onClickListener) {
        super(mcontext);
        this.mcontext = mcontext;
        this.monClickListener = onClickListener;
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popuView = inflater.inflate(R.layout.popup_listview, null);


        RelativeLayout mr1 = popuView.findViewById(R.id.delete_chart_rl);

        mr1.setOnClickListener(monClickListener);

        this.setContentView(popuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        // Zero alpha, so the popup itself draws no background.
        ColorDrawable dw = new ColorDrawable(0x0000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 点击内容区域上方时关闭弹窗
        popuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top of ll_pop within its parent, compared against the event's y relative to
                // popuView.
                int height = popuView.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                // Example: with ll_pop's top at 200, a release at y 150 closes the popup and one
                // at y 300 leaves it open. Returning true consumes every touch that reaches
                // popuView itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;

            }

        });
    }
}
