package cc.ralnenex.find;

/**
 * Told which way the list is being pulled.
 */
interface ScrollTopOrDownListener {
    void onScrollUp();

    void onScrollDown();
}
