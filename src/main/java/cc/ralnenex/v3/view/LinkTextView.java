/*
 * Makes ClickableSpans in the text react to taps without a movement method. The view is its own
 * touch listener: it maps the touch point to a character offset and, on ACTION_UP, calls the first
 * span found there. Returning true for DOWN and UP over a span consumes those events, and other
 * touches go on to normal TextView handling.
 */
package cc.ralnenex.v3.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class LinkTextView extends TextView implements View.OnTouchListener {

    public LinkTextView(Context context) {
        super(context);
        init();
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean linkClicked = false;
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        // Wrapping the text as a Spannable lets getSpans run whether or not getText returned one.
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(
                text);

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: subtract the total padding and add
            // the scroll offset. For example, a tap at x 50 with left padding 20 and scrollX 0
            // maps to layout x 30.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off,
                    ClickableSpan.class);
            // DOWN over a span is consumed too, so the later UP arrives here as well. MOVE and
            // CANCEL always return false.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                linkClicked = true;
            }
        }
        return linkClicked;
    }
}
