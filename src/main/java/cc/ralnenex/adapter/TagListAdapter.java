package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.entity.TagEntity;

import java.util.List;

/**
 * The tags of the tag picker (chosen or recommended), one row per tag name.
 */
public class TagListAdapter extends SimpleRowAdapter<TagEntity> {

    public TagListAdapter(Context context, List<TagEntity> tags) {
        super(context, tags);
    }

    @Override
    CharSequence title(TagEntity tag) {
        return tag.getName();
    }

    @Override
    CharSequence detail(TagEntity tag) {
        return null;
    }
}
