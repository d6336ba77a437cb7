package cc.ralnenex.waterphoto.watermark.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A watermark node that holds child items, in drawing order.
 */
public class GroupItem extends Item {
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
