package cc.ralnenex.v3.module.sendbug;

import androidx.databinding.BaseObservable;

/**
 * The bug report being written (title and description), bound to the send-bug screen; a change
 * rebinds the screen.
 */
public class BugModel extends BaseObservable {

    private String title;
    private String describe = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
        notifyChange();
    }
}
