package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of list items and share cards.
 */
public class ItemImageViewShareAnime extends AppCompatImageView {

    public ItemImageViewShareAnime(Context context) {
        super(context);
    }

    public ItemImageViewShareAnime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemImageViewShareAnime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
