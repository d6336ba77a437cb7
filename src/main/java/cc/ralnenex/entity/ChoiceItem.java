package cc.ralnenex.entity;

/**
 * One option of a single-choice list: a title, a line of explanation and whether it is checked.
 */
public class ChoiceItem {
    private String title;
    private String description;
    private boolean checked;

    public ChoiceItem(String title, String description, boolean checked) {
        this.title = title;
        this.description = description;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
