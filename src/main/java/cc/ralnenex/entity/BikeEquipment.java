package cc.ralnenex.entity;

import java.io.Serializable;

/**
 * The bike a ride was made with, as the ride detail screens show it.
 */
public class BikeEquipment implements Serializable {
    private Integer id;
    private String name;
    private String logo;
    private double distance;
    private double sportTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getSportTime() {
        return sportTime;
    }

    public void setSportTime(double sportTime) {
        this.sportTime = sportTime;
    }
}
