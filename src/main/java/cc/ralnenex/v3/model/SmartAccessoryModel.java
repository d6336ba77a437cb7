/*
 * Pairs an int image reference with a name through plain getters and setters; nothing is validated
 * or derived.
 */
package cc.ralnenex.v3.model;

public class SmartAccessoryModel {
    private int imagRes;
    private String name;

    public int getImagRes() {
        return imagRes;
    }

    public void setImagRes(int imagRes) {
        this.imagRes = imagRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
