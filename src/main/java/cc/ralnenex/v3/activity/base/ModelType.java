package cc.ralnenex.v3.activity.base;

/**
 * One bike model of a brand, as listed by brand/model.shtml.
 */
public class ModelType {
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return model;
    }
}
