// Stand-in for SuperTextView (not served): a settings row with a left and a right text, read from the layout's sLeftTextString / sRightTextString.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String left = null;
        String right = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("sLeftTextString".equals(name)) {
                    left = attributeText(attrs, i);
                } else if ("sRightTextString".equals(name)) {
                    right = attributeText(attrs, i);
                }
            }
        }
        addText(left, ALIGN_PARENT_LEFT);
        addText(right, ALIGN_PARENT_RIGHT);
    }

    private String attributeText(AttributeSet attrs, int index) {
        int res = attrs.getAttributeResourceValue(index, 0);
        return res != 0 ? getContext().getString(res) : attrs.getAttributeValue(index);
    }

    private void addText(String text, int rule) {
        if (text == null) {
            return;
        }
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(tv, lp);
    }
}
