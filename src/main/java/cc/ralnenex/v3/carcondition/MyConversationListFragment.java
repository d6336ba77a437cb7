/*
 * Adds a header row above the messaging library's conversation list with four entries (praises,
 * collections, comments, follows), each opening its own activity and each carrying a red dot.
 * onViewCreated lets the base class build the list, then builds the header through getHeaderView.
 * getHeaderView inflates the layout, sets its margins, stores the four rows and four dots in
 * fields and wires the clicks. setBadge reads those dot fields, so until the view has been created
 * it changes nothing.
 */
package cc.ralnenex.v3.carcondition;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.AttentionActivity;
import cc.ralnenex.v3.activity.CollectActivity;
import cc.ralnenex.v3.activity.CommentListNewActivity;
import cc.ralnenex.v3.activity.PraisesListNewActivity;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.widget.adapter.ViewHolder;

/**
 * 自定义会话列表
 */
public class MyConversationListFragment extends ConversationListFragment {

    /**
     * Header rows, set only in getHeaderView; they stay null until onViewCreated has run.
     */
    private RelativeLayout praiseRl, collectRl, commentRl, attentionRl;
    /**
     * Red dots shown or hidden by setBadge; its null checks cover calls made before the header
     * exists.
     */
    private ImageView praiseRedPointIv, collectRedPointIv, commentRedPointIv, attentionRedPointIv;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyLogger.d("MyRongIM", "MyConversationListFragment:onViewCreated()");
        // The header is built here and nowhere else, so every field above is first filled at this
        // point.
        addHeaderView(getHeaderView());
    }

    private View getHeaderView() {
        // Inflating with a null parent ignores the root layout params from the XML, which is why
        // width, height and margins are set by hand below.
        LinearLayout headerLl = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.conversation_list_header, null);
        // RecyclerView params because the header is laid out as a list item: full width, height
        // taken from its content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp2px scales density-independent units to pixels for this screen, e.g. 15dp becomes 30px
        // at density 2.0.
        layoutParams.topMargin = ConvertUtils.dp2px(15f);
        layoutParams.bottomMargin = ConvertUtils.dp2px(22f);
        headerLl.setLayoutParams(layoutParams);
        praiseRl = headerLl.findViewById(R.id.praise_rl);
        collectRl = headerLl.findViewById(R.id.collect_rl);
        commentRl = headerLl.findViewById(R.id.comment_rl);
        attentionRl = headerLl.findViewById(R.id.attention_rl);
        praiseRedPointIv = headerLl.findViewById(R.id.praise_red_point_iv);
        collectRedPointIv = headerLl.findViewById(R.id.collect_red_point_iv);
        commentRedPointIv = headerLl.findViewById(R.id.comment_red_point_iv);
        attentionRedPointIv = headerLl.findViewById(R.id.attention_red_point_iv);
        // Must run after the four rows are looked up, otherwise setOnClick would call methods on
        // null fields.
        setOnClick();
        return headerLl;
    }

    /**
     * Adds nothing; the base class handles taps on conversation rows.
     */
    @Override
    public void onItemClick(View view, ViewHolder viewHolder, int i) {
        super.onItemClick(view, viewHolder, i);
    }

    private void setOnClick() {
        // The debouncing listener drops taps that repeat within the library's debounce window, so
        // a quick double tap does not open the screen twice.
        praiseRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                startActivity(new Intent(getContext(), PraisesListNewActivity.class));
            }
        });
        collectRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                startActivity(new Intent(getContext(), CollectActivity.class));
            }
        });
        commentRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                startActivity(new Intent(getContext(), CommentListNewActivity.class));
            }
        });
        attentionRl.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                startActivity(new Intent(getContext(), AttentionActivity.class));
            }
        });
    }

    /**
     * Each count above zero shows its dot, and zero or below hides it as INVISIBLE so the row
     * keeps its space, e.g. setBadge(3, 0, 0, -1) shows only the praise dot.
     */
    public void setBadge(int praiseCount, int collectCount, int commentCount, int attentionCount) {
        if (praiseRedPointIv != null) {
            if (praiseCount > 0) {
                praiseRedPointIv.setVisibility(View.VISIBLE);
            } else {
                praiseRedPointIv.setVisibility(View.INVISIBLE);
            }
        }

        if (collectRedPointIv != null) {
            if (collectCount > 0) {
                collectRedPointIv.setVisibility(View.VISIBLE);
            } else {
                collectRedPointIv.setVisibility(View.INVISIBLE);
            }
        }

        if (commentRedPointIv != null) {
            if (commentCount > 0) {
                commentRedPointIv.setVisibility(View.VISIBLE);
            } else {
                commentRedPointIv.setVisibility(View.INVISIBLE);
            }
        }

        if (attentionRedPointIv != null) {
            if (attentionCount > 0) {
                attentionRedPointIv.setVisibility(View.VISIBLE);
            } else {
                attentionRedPointIv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
