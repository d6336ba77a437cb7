/*
 * Shows one club event in a list: publisher, address, comment and participant counts, a date line
 * with the weekday, a thumbnail, and a title that starts with a bracketed status tag. The status
 * comes from the flag first. For other flags it comes from comparing the current time with begin
 * and end timestamps parsed from the date and time strings. The comment count opens the comment
 * list, the participant count opens the member list, and the row opens one of two detail screens
 * chosen by event type.
 */
package cc.ralnenex.v3.module.club.item;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemClubeventBinding;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.event.EventCommentActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.module.club.model.ClubEventItemData;
import cc.ralnenex.v3.module.event.EventMemberListActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClubEventItem extends BaseItem<ItemClubeventBinding> {
    ClubEventItemData data;

    public ClubEventItem(ClubEventItemData itemData) {
        data = itemData;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_clubevent;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        ItemClubeventBinding binding = holder.binding;
        if (data.getPublisher_name() != null) {
            binding.tvUsername.setText(data.getPublisher_name());
        } else {
            binding.tvUsername.setText("");
        }
        // Cleared before the null check for the same recycling reason.
        binding.tvLocation.setText("");
        if (data.getAddress() != null) {
            binding.tvLocation.setText(data.getAddress());
        }
        binding.tvEventlistSum.setText(ResUtils.getString(R.string.EventListAdapter_8) + " " + data.getCommentCount());
        binding.tvEventlistSum.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), EventCommentActivity.class);
            intent.putExtra("id", "" + data.getId());
            v.getContext().startActivity(intent);
        });
        binding.tvEventlistJoinsum.setText(ResUtils.getString(R.string.EventListAdapter_10) + " " + data.getUserCount());
        binding.tvEventlistJoinsum.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), EventMemberListActivity.class);
            intent.putExtra("id", "" + data.getId());
            v.getContext().startActivity(intent);
        });
        // These stay null when the matching date is missing. The status logic treats a null begin
        // as no status, and a null end as ended once the event has begun.
        Long beginTime = null;
        Long endTime = null;
        // Hidden first and shown only when is_better is 1, so reused views are reset.
        binding.eventIsbetter.setVisibility(View.GONE);
        if (data.getIs_better() == 1) {
            binding.eventIsbetter.setVisibility(View.VISIBLE);
        }

        if (data.getBegin_date() != null) {
            if (data.getBegin_time() != null) {//有开始时间
                binding.tvTime.setText(data.getBegin_date() + " " + toWeekDay(data.getBegin_date()) + " " + data.getBegin_time());
                beginTime = Utils.parseDate(data.getBegin_date() + " " + data.getBegin_time()).getTime();

            } else { //无开始时间
                binding.tvTime.setText(data.getBegin_date() + " " + toWeekDay(data.getBegin_date()));
                // With no begin time, midnight is used, so an event dated today counts as started
                // from the start of the day.
                beginTime = Utils.parseDate(data.getBegin_date() + " 00:00:00").getTime();

            }
        }


        if (data.getEnd_date() != null) {
            if (data.getEnd_time() != null) {//有结束时间
                endTime = Utils.parseDate(data.getEnd_date() + " " + data.getEnd_time()).getTime();
            } else {
                endTime = Utils.parseDate(data.getEnd_date() + " 00:00:00").getTime();
            }
        }

        // The flags "2", "4" and "3" take priority. Otherwise time decides. For example, with flag
        // "1": a begin still in the future gives EventListAdapter_15, a begin passed with the end
        // still ahead gives _16, and a begin passed with the end passed or missing gives _13, the
        // same label as flag "4".
        String status = "";
        if (data.getFlag() != null && data.getFlag().equals("2")) { //待审核
            status = ResUtils.getString(R.string.EventListAdapter_12);
        } else if (data.getFlag() != null && data.getFlag().equals("4")) { //已结束
            status = ResUtils.getString(R.string.EventListAdapter_13);
        } else if (data.getFlag() != null && data.getFlag().equals("3")) { //被拒绝
            status = ResUtils.getString(R.string.EventListAdapter_14);
        } else {
            if (beginTime != null) {
                Long now = new Date().getTime();
                if (now < beginTime) {
                    status = ResUtils.getString(R.string.EventListAdapter_15);
                } else if (endTime != null) {
                    if (now < endTime) {
                        status = ResUtils.getString(R.string.EventListAdapter_16);
                    } else {
                        status = ResUtils.getString(R.string.EventListAdapter_13);
                    }
                } else {
                    status = ResUtils.getString(R.string.EventListAdapter_13);
                }
            }
        }
        // Brackets are added only to a non-empty status, so events without a begin date get a bare
        // title.
        if (!status.equals("")) {
            status = "[" + status + "]";
        }

        // A null title leaves the recycled view's previous text in place.
        if (data.getTitle() != null) {
            SpannableString builder = new SpannableString(status + data.getTitle());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.argb(255, 255, 87, 36));
            // With a tag, the first five characters are colored, which is the whole tag when the
            // label is three characters long, as in "[" + 3 chars + "]". min() keeps the span end
            // inside short texts.
            if (!status.equals("")) {
                builder.setSpan(redSpan, 0, Math.min(5, builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.tvTitle.setText(builder);
        }
        // The thumbnail is hidden by default and shown only when a thumbnail path exists.
        binding.imgMap.setVisibility(View.GONE);
        binding.imgMap.setBackgroundColor(Color.rgb(247, 247, 247));
        if (data.getThumbnail_path() != null) {
            binding.imgMap.setVisibility(View.VISIBLE);
            PhotoTool.load(binding.imgMap, data.getThumbnail_path());
        }
        binding.getRoot().setOnClickListener(v -> {
            Intent intent;
            // Type "bjbluesky" opens the blue-sky detail screen. Any other type, or a null type,
            // opens the standard one.
            if (data.getType() != null && data.getType().equals("bjbluesky")) {
                intent = new Intent(v.getContext(), EventDetailBlueSkyActivity.class);
            } else {
                intent = new Intent(v.getContext(), EventDetailActivity.class);
            }
            intent.putExtra("eventid", "" + data.getId());
            // Editable is true only when the event's creator equals the id held in User.single.
            intent.putExtra("iseditable", data.getCreator() == User.single.getId());
            v.getContext().startActivity(intent);
        });
    }

    /**
     * Index 0 to 6 lines up with Calendar.DAY_OF_WEEK minus one, so entry 0 is the label used for
     * Calendar.SUNDAY (value 1). The strings are resolved once, when the item is constructed.
     */
    final String[] dayNames = {ResUtils.getString(R.string.EventListAdapter_1), ResUtils.getString(R.string.EventListAdapter_2), ResUtils.getString(R.string.EventListAdapter_3), ResUtils.getString(R.string.EventListAdapter_4), ResUtils.getString(R.string.EventListAdapter_5), ResUtils.getString(R.string.EventListAdapter_6), ResUtils.getString(R.string.EventListAdapter_7)};

    /**
     * java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d and throws IllegalArgumentException
     * otherwise, so begin_date must be in that form. Example: a Saturday gives DAY_OF_WEEK 7,
     * which selects dayNames[6].
     */
    private String toWeekDay(String dateString) {
        Calendar c = Calendar.getInstance();
        java.sql.Date d1 = java.sql.Date.valueOf(dateString);
        c.setTime(d1);
        int dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        return dayNames[dayForWeek - 1];
    }
}
