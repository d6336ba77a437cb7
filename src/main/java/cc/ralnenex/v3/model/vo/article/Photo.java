/*
 * Plain holder for one photo: image path, thumbnail path, width and height, each stored exactly as
 * set.
 */
package cc.ralnenex.v3.model.vo.article;

public class Photo {
    /**
     * Width and height stay 0 until set. No value is checked, so zero or negative sizes pass
     * through.
     */
    private int height;
    private String imagePath;
    private String thumbnail_path;
    private int width;

    public int getHeight() {
        return height;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
