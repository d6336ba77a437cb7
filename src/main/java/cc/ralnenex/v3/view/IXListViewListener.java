package cc.ralnenex.v3.view;

/**
 * Refresh and load-more callbacks of the v3 XListView.
 */
public interface IXListViewListener extends cc.ralnenex.view.OnXListViewListener {
}
