package cc.ralnenex.v3.function.selectimgs.model;

/**
 * A picture of a route line: path (local file or http url), type (1 picture, 0 the add button)
 * and uploadState (0 not uploaded, 1 uploading, 2 uploaded, 3 failed).
 */
public class ImageBean {
    private String path;
    private int type;
    private int uploadState;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
}
