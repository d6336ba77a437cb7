/*
 * Pairs a name with either an int image_path or an Android Bitmap. Each constructor fills only one
 * of the two: the int form leaves bitmap null and the Bitmap form leaves image_path at 0, so
 * callers must check which one holds a value.
 */
package cc.ralnenex.v3.model;

import android.graphics.Bitmap;

public class FilterPhoto {

    private String name;
    private int image_path;
    private Bitmap bitmap;

    public FilterPhoto(String name, int image_path) {
        this.name = name;
        this.image_path = image_path;
    }

    public FilterPhoto(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getImage_path() {
        return image_path;
    }

    public String getName() {
        return name;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImage_path(int image_path) {
        this.image_path = image_path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
