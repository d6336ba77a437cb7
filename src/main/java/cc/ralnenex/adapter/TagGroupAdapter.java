package cc.ralnenex.adapter;

import cc.ralnenex.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the tag filter list: the header entry (its name is the section title) and the
 * tags under it, in the order added. FilterListAdapter shows a list of these.
 */
public class TagGroupAdapter {
    final TagEntity header;
    final List<TagEntity> items = new ArrayList<TagEntity>();

    public TagGroupAdapter(TagEntity header) {
        this.header = header;
    }

    public void addItem(TagEntity item) {
        items.add(item);
    }

    public void addTag(TagEntity tag) {
        addItem(tag);
    }
}
