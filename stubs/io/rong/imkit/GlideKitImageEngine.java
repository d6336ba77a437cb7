// Stand-in for the RongCloud IMKit SDK (not served): the portrait loader the app subclasses.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideKitImageEngine {

    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
    }

    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
    }
}
