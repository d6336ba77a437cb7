package cc.ralnenex.entity;

import org.json.JSONObject;

/**
 * A community tag (or club) as the tag lists show it: id and name from the server's JSON, the
 * group (type) it is listed under, and the list's own selected/followed state.
 */
public class TagEntity {
    private int id;
    private String name;
    private String type;
    private FilterItemType itemType;
    private boolean selected;
    private boolean followed;
    private boolean followable;

    public TagEntity() {
    }

    /** Reads "id", "name" and "type" of a tag object. */
    public TagEntity(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name", null);
        type = json.optString("type", null);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FilterItemType getItemType() {
        return itemType;
    }

    public void setType(FilterItemType itemType) {
        this.itemType = itemType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowable() {
        return followable;
    }

    public void setFollowable(boolean followable) {
        this.followable = followable;
    }
}
