// Stand-in for the RongCloud IMKit SDK (not served): the conversation list, an androidx Fragment holding a
// RecyclerView: the header views the app adds, then the signed-in user's conversations from the IM
// service (portrait, name, latest text, unread count), refreshed on signing in and as messages come;
// a tap opens one.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {

    private static final int ROW = 10000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<Conversation> conversations = new ArrayList<>();
    private final ListAdapter adapter = new ListAdapter();

    private final RongIMClient.OnReceiveMessageWrapperListener onMessage = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            refresh();
            return false;
        }
    };
    private final RongIMClient.ConnectionStatusListener onStatus = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(ConnectionStatus status) {
            if (status == ConnectionStatus.CONNECTED) {
                refresh();
            } else if (status == ConnectionStatus.UNCONNECTED) {
                conversations.clear();
                adapter.notifyDataSetChanged();
            }
        }
    };
    private final RongUserInfoManager.UserDataObserver onUser = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerViews.clear();
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(onMessage);
        RongIMClient.getInstance().addStatusObserver(onStatus);
        RongUserInfoManager.getInstance().addUserDataObserver(onUser);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeOnReceiveMessageListener(onMessage);
        RongIMClient.getInstance().removeStatusObserver(onStatus);
        RongUserInfoManager.getInstance().removeUserDataObserver(onUser);
    }

    /** Loads the conversations again (when signed in). */
    private void refresh() {
        if (RongIMClient.getInstance().getCurrentUserId() == null) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> result) {
                if (result != null) {
                    conversations.clear();
                    conversations.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        adapter.notifyItemInserted(headerViews.size() - 1);
    }

    /** A row tapped: a conversation opens. */
    public void onItemClick(View view, ViewHolder holder, int position) {
        if (position >= headerViews.size()) {
            Conversation c = conversations.get(position - headerViews.size());
            RouteUtils.routeToConversationActivity(view.getContext(), c.getConversationType(), c.getTargetId());
        }
    }

    private static TextView text(Context context, float sp) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setMaxLines(1);
        return t;
    }

    private class ListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position < headerViews.size() ? position : ROW;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != ROW) {
                return new ViewHolder(headerViews.get(viewType));
            }
            Context context = parent.getContext();
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView portrait = new ImageView(context);
            row.addView(portrait, new LinearLayout.LayoutParams(pad * 4, pad * 4));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            TextView name = text(context, 16);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            texts.addView(name);
            texts.addView(text(context, 14));
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(text(context, 12));
            final ViewHolder holder = new ViewHolder(row);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, holder, holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < headerViews.size()) {
                return;
            }
            Conversation c = conversations.get(position - headerViews.size());
            LinearLayout row = (LinearLayout) holder.itemView;
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
            ((TextView) texts.getChildAt(0)).setText(info != null && info.getName() != null ? info.getName() : c.getTargetId());
            ((TextView) texts.getChildAt(1)).setText(c.getLatestText());
            TextView unread = (TextView) row.getChildAt(2);
            unread.setText(c.getUnreadMessageCount() > 0 ? String.valueOf(c.getUnreadMessageCount()) : "");
            Uri portrait = info == null ? null : info.getPortraitUri();
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(row.getContext(),
                    portrait == null ? null : portrait.toString(), (ImageView) row.getChildAt(0), c);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + conversations.size();
        }
    }
}
