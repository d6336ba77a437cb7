package cc.ralnenex.callback;

/**
 * Result of a choice dialog: closed without a choice, or confirmed with the chosen name.
 */
public interface DialogClickListener {

    void onCancelClick();

    void onOkClick(String name);
}
