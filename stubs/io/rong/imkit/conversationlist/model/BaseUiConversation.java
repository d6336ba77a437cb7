// Stand-in for the RongCloud IMKit SDK (not served): a conversation as shown in the list.
package io.rong.imkit.conversationlist.model;

import io.rong.imlib.model.Conversation;

public class BaseUiConversation {

    public Conversation mCore;
}
