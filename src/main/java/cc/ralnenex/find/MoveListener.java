package cc.ralnenex.find;

/**
 * Kept by XListView.setOnMoveListener; XListView calls nothing on it.
 */
interface MoveListener {
}
