package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of list items and share cards.
 */
public class ItemImageViewRectangle extends AppCompatImageView {

    public ItemImageViewRectangle(Context context) {
        super(context);
    }

    public ItemImageViewRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemImageViewRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
