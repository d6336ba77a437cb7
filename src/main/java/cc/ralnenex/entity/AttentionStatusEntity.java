/*
 * Pairs an int position with an int isFollow value; both are set by the constructor and can be
 * changed through setters, with no range or validity checks.
 */
package cc.ralnenex.entity;

public class AttentionStatusEntity {
    private int position;

    private int isFollow;

    public AttentionStatusEntity(int position,int isFollow){
        this.position=position;
        this.isFollow=isFollow;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
