/*
 * A text view that applies one fixed typeface from Utils in every constructor path.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cc.ralnenex.utils.Utils;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
        initFontTextView();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFontTextView();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFontTextView();
    }

    /**
     * Runs after the super constructor has applied XML attributes, so this typeface replaces any
     * font set in layout attributes.
     */
    private void initFontTextView() {
        setTypeface(Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD));
    }
}
