package cc.ralnenex.entity.gson;

/**
 * One cell of a sport screen layout (UiMode): the title shown, the value and unit, the data type it
 * shows and its flags, all as the text Gson reads from the layout JSON.
 */
public class UiData {

    private String title;
    private String value;
    private String unit;
    private String type;
    private String isHidden;
    private String haveChinese;
    private String useType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public String getHaveChinese() {
        return haveChinese;
    }

    public void setHaveChinese(String haveChinese) {
        this.haveChinese = haveChinese;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
