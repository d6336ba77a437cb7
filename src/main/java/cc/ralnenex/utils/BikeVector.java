package cc.ralnenex.utils;

/**
 * The direction from one route point (id1) to the next (id2): x is the sign of the latitude
 * change, y the sign of the longitude change (-1, 0 or 1).
 */
public class BikeVector {

    private int x;
    private int y;
    private Integer id1;
    private Integer id2;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public Integer getId1() {
        return id1;
    }

    public void setId1(Integer id1) {
        this.id1 = id1;
    }

    public Integer getId2() {
        return id2;
    }

    public void setId2(Integer id2) {
        this.id2 = id2;
    }
}
