/*
 * Text field that shows a delete icon at its right end while it holds text and clears its text
 * when that icon is tapped. init loads the icon and adds a watcher so each text change re-runs
 * setDrawable, which picks the icon and, once setline has enabled it, the color of a separate
 * underline view, both based on whether the field is empty. When called as a focus listener,
 * onFocusChange hides the icon on focus loss and restores it on focus gain.
 */
package cc.ralnenex.v3.module.register;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cc.ralnenex.mobile.R;

public class EditTextWithDelete extends EditText implements
        View.OnFocusChangeListener {
    private Drawable imgEnable;
    private View view;
    /**
     * Off until setline turns it on; while off, setDrawable never touches view, which may still be
     * null.
     */
    private Boolean needline = false;
    /**
     * color0 is applied to the underline view while the field is empty, color1 while it holds
     * text.
     */
    private int color0;
    private int color1;
    private Context context;

    public EditTextWithDelete(final Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditTextWithDelete(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EditTextWithDelete(final Context context, final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Called from each constructor after context is stored, because the icon is loaded through it.
     */
    private void init() {
        imgEnable = context.getResources().getDrawable(
                R.drawable.ic_v4_del);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDrawable();
            }

        });
        // Sets the initial icon state, since the watcher only reacts to later changes.
        setDrawable();
    }

    /**
     * Stores the underline view and its two colors and forces single-line input; it does not
     * repaint, so the line takes its color at the next text change.
     */
    public void setline(View view, int color0, int color1, Boolean needline) {
        this.view = view;
        this.color0 = color0;
        this.color1 = color1;
        this.needline = needline;
        setSingleLine(true);
    }

    private void setDrawable() {
        if (length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (needline) {
                view.setBackgroundColor(color0);
            }
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, imgEnable, null);
            if (needline) {
                view.setBackgroundColor(color1);
            }
        }
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            setDrawable();
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * On finger lift, clears the text when the touch falls inside the icon area: horizontally
     * between the start of the right compound area (width minus total right padding) and the plain
     * right padding, vertically inside the icon height centred in the view. Example: view 100 high
     * and icon 40 high give a band from 30 to 70. The event is then passed on to the normal
     * handling in every case.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (imgEnable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                boolean isInnerWidth;
                int x = (int) event.getX();
                if ((x > getWidth() - getTotalPaddingRight() && x < getWidth()
                        - getPaddingRight())) {
                    isInnerWidth = true;
                } else {
                    isInnerWidth = false;
                }
                int imgHeight = imgEnable.getBounds().height();
                int y = (int) event.getY();
                int height = (getHeight() - imgHeight) / 2;
                boolean isInnerHeight = false;
                if (y > height && y < (height + imgHeight)) {
                    isInnerHeight = true;
                }
                if (isInnerWidth && isInnerHeight) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
