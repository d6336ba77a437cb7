package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list of the v3 screens: cc.ralnenex.view.XListView with the listener types
 * named inside it, and startRefresh to refresh from code.
 */
public class XListView extends cc.ralnenex.view.XListView {

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the refreshing header and calls the listener's onRefresh. */
    public void startRefresh(boolean animate) {
        triggerRefresh(animate);
    }

    public interface IXListViewListener extends cc.ralnenex.view.OnXListViewListener {
    }

    public interface ScrollDistanceListener extends cc.ralnenex.view.ScrollDistanceListener {
    }
}
