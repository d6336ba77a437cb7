package cc.ralnenex.v3.model;

import java.util.List;

/**
 * newapi reply of app/maintenance/getMaintenances: each part with its period (km, years) and last service.
 */
public class RepairEntity {
    private int code;
    private String msg;
    private List<ItemsBean> items;
    private int totalItems;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public static class ItemsBean {
        private int type;
        private String typeName;
        private double mileagePeriod;
        private double timePeriod;
        private double maintenanceMileage;
        private String maintenanceTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getMileagePeriod() {
            return mileagePeriod;
        }

        public void setMileagePeriod(double mileagePeriod) {
            this.mileagePeriod = mileagePeriod;
        }

        public double getTimePeriod() {
            return timePeriod;
        }

        public void setTimePeriod(double timePeriod) {
            this.timePeriod = timePeriod;
        }

        public double getMaintenanceMileage() {
            return maintenanceMileage;
        }

        public void setMaintenanceMileage(double maintenanceMileage) {
            this.maintenanceMileage = maintenanceMileage;
        }

        public String getMaintenanceTime() {
            return maintenanceTime;
        }

        public void setMaintenanceTime(String maintenanceTime) {
            this.maintenanceTime = maintenanceTime;
        }
    }
}
