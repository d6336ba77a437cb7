package cc.ralnenex.find;

import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;

/**
 * Views of one banner page, kept in the page view's tag.
 */
class ImagePagerHolder {
    AsynImageView photoView;
    TextView usernameView;
    ImageView pubTypeView;
    TextView countView;
}
