package cc.ralnenex.view;

/**
 * Told when the list is pulled at its top (onTop) or swiped up (onDown).
 */
public interface ScrollTopOrDownListener {
    void onTop();

    void onDown();
}
