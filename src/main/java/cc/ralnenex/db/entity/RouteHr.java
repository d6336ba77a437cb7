/*
 * A LitePal model: because it extends DataSupport, LitePal maps each private field to a column of
 * the same name, so one RouteHr object is one row. A row holds four int values (lthr, avg_hr,
 * max_hr, min_hr), a route_index, and six numbered pairs of a float and a long millisecond count.
 * The class has no logic: every getter returns its field and every setter assigns it without
 * checks. Ranges and consistency, for example min_hr not exceeding max_hr, are left to the code
 * that fills the object.
 */
package cc.ralnenex.db.entity;

import org.litepal.crud.DataSupport;

public class RouteHr extends DataSupport {

    private int lthr;
    private int avg_hr;
    /**
     * LitePal treats a field named id as the row key and assigns it when the row is saved.
     */
    private int id;
    private int max_hr;
    private int min_hr;
    /**
     * This is a plain int column, and no association to another model is declared here. Any link
     * made through route_index is kept only by the values callers write.
     */
    private int route_index;
    /**
     * Each float zN sits beside a long zN_time_ms. The pairs from z1 to z6 are stored
     * independently, and nothing here checks that they add up to any total.
     */
    private float z1;
    private long z1_time_ms;
    private float z2;
    private long z2_time_ms;
    private float z3;
    private long z3_time_ms;
    private float z4;
    private long z4_time_ms;
    private float z5;
    private long z5_time_ms;
    private float z6;
    private long z6_time_ms;

    public long getZ1_time_ms() {
        return z1_time_ms;
    }

    public void setZ1_time_ms(long z1_time_ms) {
        this.z1_time_ms = z1_time_ms;
    }

    public long getZ2_time_ms() {
        return z2_time_ms;
    }

    public void setZ2_time_ms(long z2_time_ms) {
        this.z2_time_ms = z2_time_ms;
    }

    public long getZ3_time_ms() {
        return z3_time_ms;
    }

    public void setZ3_time_ms(long z3_time_ms) {
        this.z3_time_ms = z3_time_ms;
    }

    public long getZ4_time_ms() {
        return z4_time_ms;
    }

    public void setZ4_time_ms(long z4_time_ms) {
        this.z4_time_ms = z4_time_ms;
    }

    public long getZ5_time_ms() {
        return z5_time_ms;
    }

    public void setZ5_time_ms(long z5_time_ms) {
        this.z5_time_ms = z5_time_ms;
    }

    public long getZ6_time_ms() {
        return z6_time_ms;
    }

    public void setZ6_time_ms(long z6_time_ms) {
        this.z6_time_ms = z6_time_ms;
    }

    public int getAvg_hr() {
        return avg_hr;
    }

    public void setAvg_hr(int avg_hr) {
        this.avg_hr = avg_hr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLthr() {
        return lthr;
    }

    public void setLthr(int lthr) {
        this.lthr = lthr;
    }

    public int getMax_hr() {
        return max_hr;
    }

    public void setMax_hr(int max_hr) {
        this.max_hr = max_hr;
    }

    public int getMin_hr() {
        return min_hr;
    }

    public void setMin_hr(int min_hr) {
        this.min_hr = min_hr;
    }

    public int getRoute_index() {
        return route_index;
    }

    public void setRoute_index(int route_index) {
        this.route_index = route_index;
    }

    public float getZ1() {
        return z1;
    }

    public void setZ1(float z1) {
        this.z1 = z1;
    }

    public float getZ2() {
        return z2;
    }

    public void setZ2(float z2) {
        this.z2 = z2;
    }

    public float getZ3() {
        return z3;
    }

    public void setZ3(float z3) {
        this.z3 = z3;
    }

    public float getZ4() {
        return z4;
    }

    public void setZ4(float z4) {
        this.z4 = z4;
    }

    public float getZ5() {
        return z5;
    }

    public void setZ5(float z5) {
        this.z5 = z5;
    }

    public float getZ6() {
        return z6;
    }

    public void setZ6(float z6) {
        this.z6 = z6;
    }
}
