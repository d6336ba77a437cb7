/*
 * Conversation list row provider that keeps the library's default rendering of private chats and
 * then colors the row background by pin state: gray for pinned conversations, white for the rest.
 */
package cc.ralnenex.v3.widgets;

import cc.ralnenex.mobile.R;

import com.blankj.utilcode.util.ColorUtils;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

public class MyPrivateConversationProvider extends PrivateConversationProvider {

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position, List<BaseUiConversation> mList, IViewProviderListener<BaseUiConversation> listener) {
        super.bindViewHolder(holder, uiConversation, position, mList, listener);
        // Both branches set a color because row views are reused; without the white branch, a row
        // once shown as pinned would keep its gray for another conversation.
        if (uiConversation.mCore.isTop()) {
            holder.getConvertView().setBackgroundColor(ColorUtils.getColor(R.color.page_bg_color_gray2));
        } else {
            holder.getConvertView().setBackgroundColor(ColorUtils.getColor(R.color.white));
        }

    }
}
