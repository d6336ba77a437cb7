package cc.ralnenex.find;

/**
 * Type of MyXListView's loadingCallback field; MyXListView calls nothing on it.
 */
interface LoadingCallback {
}
