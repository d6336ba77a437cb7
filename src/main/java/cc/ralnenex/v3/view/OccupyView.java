/*
 * A RelativeLayout that adds the statusbar layout as its child. When built from XML, it also sets
 * its background from the OccupyView styleable's first attribute, using white when that attribute
 * is missing.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class OccupyView extends RelativeLayout {
    public OccupyView(Context context) {
        super(context);
        init(null);
    }

    public OccupyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OccupyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        if (attrs != null) {
            // The code constructor passes null, so views built in code keep their default
            // background.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.OccupyView);
            setBackgroundColor(ta.getColor(0, Color.WHITE));
            ta.recycle();
        }
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // Inflating with this view as root but not attached gives the child matching layout
        // params, and addView then attaches it.
        View v = inflate.inflate(R.layout.statusbar, this, false);
        addView(v);
    }
}
