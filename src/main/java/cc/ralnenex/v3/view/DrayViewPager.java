/*
 * A ViewPager that takes part in ContentView by always reporting itself on top; init and
 * updateTopValue have empty bodies.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class DrayViewPager extends ViewPager implements ContentView {

    public DrayViewPager(Context context) {
        super(context);
        init();
    }

    public DrayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {

    }

    @Override
    public boolean isOnTop() {
        return true;
    }

    @Override
    public void updateTopValue() {

    }
}
