package cc.ralnenex.v3.model.dto.expression;

/**
 * A bike model and how the app shows it.
 */
public class BikeExpression {
    private String model;
    private String name;
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
