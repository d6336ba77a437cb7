/*
 * Shows a bottom sheet that lists the strings given to the constructor in a RecyclerView, with a
 * cancel row that closes it. In onCreate the array becomes the data of a BottomItemAdapter with a
 * vertical linear layout. The views, the adapter and the cancel handling therefore exist only
 * after the first show. Taps on list items go to whatever BaseQuickAdapter listener the caller
 * attaches through setOnItemClickListener, and nothing here dismisses the dialog on an item tap.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.BottomItemAdapter;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

public class BottomItemDialog extends Dialog {
    @BindView(R.id.item_lv)
    RecyclerView itemLv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    private Context context;

    private BottomItemAdapter bottomItemAdapter;
    /**
     * Null unless one of the constructors taking an array is used. init needs it to be non-null,
     * because Arrays.asList throws NullPointerException for a null array.
     */
    private String[] items;


    public BottomItemDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BottomItemDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BottomItemDialog(@NonNull Context context, String[] items) {
        super(context);
        this.context = context;
        this.items=items;
    }

    public BottomItemDialog(@NonNull Context context, String[] items,int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.items=items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.bottom_item_dialog);
        // Fills itemLv and cancelTv, which the following lines use, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp;
        // 在手机底部显示，宽度充满屏幕，高度自适应
        Window window = this.getWindow();
        lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A LinearLayoutManager with default settings lays the items out in a single vertical
        // column.
        itemLv.setLayoutManager(new LinearLayoutManager(context));
        bottomItemAdapter=new BottomItemAdapter(Arrays.asList(items));
        itemLv.setAdapter(bottomItemAdapter);
        // The debouncing listener ignores quick repeat taps on cancel within its debounce window.
        cancelTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Precondition: the dialog must already have been shown, since bottomItemAdapter is created in
     * init and is null before that.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener){
        bottomItemAdapter.setOnItemClickListener(itemClickListener);
    }
}
