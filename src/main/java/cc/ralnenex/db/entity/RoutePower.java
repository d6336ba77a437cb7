/*
 * A LitePal model for one row of figures. ftp, id and route_index are ints, z1_time_ms to
 * z6_time_ms are long millisecond counts, and the other twelve fields are floats. Each getter and
 * setter only reads or writes its field, with no check or conversion. The meaning and units of the
 * values rest with whoever fills the object before it is saved.
 */
package cc.ralnenex.db.entity;

import org.litepal.crud.DataSupport;

public class RoutePower extends DataSupport {

    private float weight;
    /**
     * LitePal takes column names from field names, so renaming any field changes the column it
     * maps to. That includes keeping the spelling activie_recovery.
     */
    private float activie_recovery;
    private float anaerobic;
    private float ava_power;
    private float endurance;
    private int ftp;
    /**
     * LitePal treats a field named id as the row key and assigns it when the row is saved.
     */
    private int id;
    private float If;
    private float maxpower;
    private float np;
    /**
     * route_index is an int column here, as in RouteHr. The shown code declares no relation
     * between the two models, so matching rows by this value is up to callers.
     */
    private int route_index;
    private float tempo;
    private float threshold;
    private float tss;
    private float vo2max;
    /**
     * These are six long millisecond counts, one per numbered slot. Unlike RouteHr, where each
     * zN_time_ms pairs with a float zN, they sit beside floats with unrelated names.
     */
    private long z1_time_ms;
    private long z2_time_ms;
    private long z3_time_ms;
    private long z4_time_ms;
    private long z5_time_ms;
    private long z6_time_ms;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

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

    public int getFtp() {
        return ftp;
    }

    public void setFtp(int ftp) {
        this.ftp = ftp;
    }

    public float getMaxpower() {
        return maxpower;
    }

    public void setMaxpower(float maxpower) {
        this.maxpower = maxpower;
    }

    public float getActivie_recovery() {
        return activie_recovery;
    }

    public void setActivie_recovery(float activie_recovery) {
        this.activie_recovery = activie_recovery;
    }

    public float getAnaerobic() {
        return anaerobic;
    }

    public void setAnaerobic(float anaerobic) {
        this.anaerobic = anaerobic;
    }

    public float getAva_power() {
        return ava_power;
    }

    public void setAva_power(float ava_power) {
        this.ava_power = ava_power;
    }

    public float getEndurance() {
        return endurance;
    }

    public void setEndurance(float endurance) {
        this.endurance = endurance;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getIf() {
        return If;
    }

    public void setIf(float If) {
        this.If = If;
    }

    public float getNp() {
        return np;
    }

    public void setNp(float np) {
        this.np = np;
    }

    public int getRoute_index() {
        return route_index;
    }

    public void setRoute_index(int route_index) {
        this.route_index = route_index;
    }

    public float getTempo() {
        return tempo;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public float getThreshold() {
        return threshold;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public float getTss() {
        return tss;
    }

    public void setTss(float tss) {
        this.tss = tss;
    }

    public float getVo2max() {
        return vo2max;
    }

    public void setVo2max(float vo2max) {
        this.vo2max = vo2max;
    }
}
