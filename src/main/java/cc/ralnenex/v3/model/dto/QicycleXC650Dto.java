/*
 * Carries one vehicle record as flat fields and turns it into a QicycleXC650 value object through
 * transform, its implementation of the Mapper interface. Callers fill the fields through the
 * setters and then call transform. The DTO keeps no link to the object it builds, so setter calls
 * made afterwards do not reach an object that already exists.
 */
package cc.ralnenex.v3.model.dto;

import cc.ralnenex.v3.model.mapper.Mapper;
import cc.ralnenex.v3.model.vo.QicycleXC650;

public class QicycleXC650Dto implements Mapper<QicycleXC650> {
    private int auto_handle_defense;
    private int brand_id;
    /**
     * Copied into the value object's logo image path in transform, the one field whose target name
     * differs from its own.
     */
    private String image_path;
    private String imei;
    private int light_status;
    private String model;
    private String name;
    private int rear_wheel_perimeter;
    private int type;
    private String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    /**
     * Builds a new QicycleXC650 on every call, so two calls give two separate objects. Int fields
     * that were never set arrive as 0 and String fields as null.
     */
    @Override
    public QicycleXC650 transform() {
        QicycleXC650 xc = new QicycleXC650();
        xc.setAuto_handle_defense(auto_handle_defense);
        xc.setImei(imei);
        xc.setVin(vin);
        xc.setBrand_id(brand_id);
        xc.setModel(model);
        xc.setType(type);
        xc.setName(name);
        // This value is a fixed literal that no DTO field feeds, and it is set regardless of the
        // int type field copied two lines above.
        xc.setTypes("2");
        xc.setLight_status(light_status);
        xc.setLogoImagePath(image_path);
        xc.setRear_wheel_perimeter(rear_wheel_perimeter);
        return xc;
    }

    public int getAuto_handle_defense() {
        return auto_handle_defense;
    }

    public void setAuto_handle_defense(int auto_handle_defense) {
        this.auto_handle_defense = auto_handle_defense;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getLight_status() {
        return light_status;
    }

    public void setLight_status(int light_status) {
        this.light_status = light_status;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRear_wheel_perimeter() {
        return rear_wheel_perimeter;
    }

    public void setRear_wheel_perimeter(int rear_wheel_perimeter) {
        this.rear_wheel_perimeter = rear_wheel_perimeter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
