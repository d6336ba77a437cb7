package cc.ralnenex.utils;

/**
 * A screen that refreshes when its RefreshableView is pulled down.
 */
public interface OnRefreshListener extends RefreshableView.RefreshListener {
}
