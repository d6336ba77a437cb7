/*
 * TextView that draws its text in the DINCondensedBold font loaded from the app's assets. Every
 * constructor calls init, so views created in code and those inflated from XML both get the font.
 */
package cc.ralnenex.v3.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数据字体视图
 */
public class DINCondensedBoldTextView extends TextView {

    public DINCondensedBoldTextView(Context context) {
        super(context);
        init();
    }

    public DINCondensedBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DINCondensedBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each instance loads its own Typeface from the asset file rather than sharing one.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCondensedBold.ttf");
        setTypeface(tf);
    }
}
