/*
 * A LitePal model whose row is an int id plus ten String columns, each with a plain getter and
 * setter. price, start_time, ent_time and is_sport are all kept as text. No parsing, number format
 * or boolean check happens here, and any of these values may be null.
 */
package cc.ralnenex.db.entity;

import org.litepal.crud.DataSupport;

public class WaterMarkData extends DataSupport {

    /**
     * LitePal treats id as the row key and assigns it when the row is saved.
     */
    private int id;
    private String thumbnail;
    private String city;
    private String price;
    private String start_time;
    private String ent_time;
    private String is_sport;
    private String type;
    /**
     * watermarks_id and watermarks_index are Strings, so comparing or sorting them orders text,
     * where "10" comes before "9".
     */
    private String watermarks_id;
    private String watermarks_index;
    /**
     * The string is held as given. Nothing here parses or validates it, so malformed content only
     * shows up where it is read back.
     */
    private String json_content;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWatermarks_index() {
        return watermarks_index;
    }

    public void setWatermarks_index(String watermarks_index) {
        this.watermarks_index = watermarks_index;
    }

    public String getWatermarks_id() {
        return watermarks_id;
    }

    public void setWatermarks_id(String watermarks_id) {
        this.watermarks_id = watermarks_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnt_time() {
        return ent_time;
    }

    public void setEnt_time(String ent_time) {
        this.ent_time = ent_time;
    }

    public String getIs_sport() {
        return is_sport;
    }

    public void setIs_sport(String is_sport) {
        this.is_sport = is_sport;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJson_content() {
        return json_content;
    }

    public void setJson_content(String json_content) {
        this.json_content = json_content;
    }
}
