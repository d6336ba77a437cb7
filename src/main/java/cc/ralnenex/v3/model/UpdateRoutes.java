package cc.ralnenex.v3.model;

/**
 * One firmware part of the EC1 upgrade list: name, icon resource and update status.
 */
public class UpdateRoutes {
    private String title;
    private int icon;
    private int status;
    /**
     * Percent of the part sent so far, 0 to 100.
     */
    private float progress;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UpdateRoutes(String title, int icon, int status) {
        this.title = title;
        this.icon = icon;
        this.status = status;
    }

}
