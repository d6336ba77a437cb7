/*
 * Recolors text message rows in the chat list by direction. The base provider binds the row as
 * usual, then the message text view gets one color for messages this user sent and another for all
 * others.
 */
package cc.ralnenex.v3.widgets;

import android.widget.TextView;

import cc.ralnenex.mobile.R;

import com.blankj.utilcode.util.ColorUtils;

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class MyTextMessageItemProvider extends TextMessageItemProvider {
  @Override
  protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage messageContent, UiMessage data, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
    // The base binding runs first, so the color set below is applied after whatever the base
    // binding sets on the text view.
    super.bindMessageContentViewHolder(holder, parentHolder, messageContent, data, position, list, listener);

    TextView textView = holder.getView(R.id.rc_text);

    // Both branches set a color, so a row always leaves this method with the color for its own
    // direction; any direction other than SEND gets the received color.
    if (data.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND)) {
      textView.setTextColor(ColorUtils.getColor(R.color.toast_text_color));
    } else {
      textView.setTextColor(ColorUtils.getColor(R.color.text_color_black3));
    }
  }
}
