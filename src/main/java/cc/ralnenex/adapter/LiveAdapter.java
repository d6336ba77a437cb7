package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.entity.gson.Live;

import java.util.List;

import org.json.JSONObject;

/**
 * A route's or user's live posts, given as JSON rows or as Live objects: the text, then the post
 * time. hasDeletedItems tells whether the list shrank while shown (posts deleted from it).
 */
public class LiveAdapter extends SimpleRowAdapter<Object> {
    private int mostShown;

    public LiveAdapter(Context context, List<?> lives) {
        super(context, lives);
        mostShown = getCount();
    }

    public boolean hasDeletedItems() {
        return getCount() < mostShown;
    }

    @Override
    public void notifyDataSetChanged() {
        mostShown = Math.max(mostShown, getCount());
        super.notifyDataSetChanged();
    }

    @Override
    CharSequence title(Object item) {
        if (item instanceof Live) {
            return ((Live) item).getContent();
        }
        return ((JSONObject) item).optString("content");
    }

    @Override
    CharSequence detail(Object item) {
        if (item instanceof Live) {
            return ((Live) item).getPost_time();
        }
        return ((JSONObject) item).optString("post_time");
    }
}
