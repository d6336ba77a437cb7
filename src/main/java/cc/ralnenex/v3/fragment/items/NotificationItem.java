/*
 * Binds one row of a notification list from a Talk, title, message, avatar, unread count and
 * NotificationType, all set through chained setters before the holder is bound. bindView reads
 * those fields directly. It first resets the row's height and visibility so a recycled holder
 * starts from the same state. It then applies the Talk styling, the clamped count badge, the
 * avatar and the send-time label. Last, the type switch can override height, icon, role badge and
 * visibility. The static isToday, isYesterday and isThisYear checks choose the send-time format,
 * tested in that order.
 */
package cc.ralnenex.v3.fragment.items;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemNotificationBinding;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.model.Talk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotificationItem extends BaseItem<ItemNotificationBinding> {
    private Talk talk;
    /**
     * Starts at 0, so the badge stays INVISIBLE until a positive count is set.
     */
    private int msgCount = 0;
    private String title = "";
    private String message;
    /**
     * When this is null, bindView shows the bundled avator drawable instead of binding a value.
     */
    private String avator;
    private boolean first = true;

    public enum NotificationType{
        talk,
        praise,
        comment,
        route_upload_failed,
        qijiguanfang
    }
    /**
     * Defaults to talk, whose switch cases leave bindView's defaults untouched.
     */
    public NotificationType settingType = NotificationType.talk;


    public NotificationItem setTalk(Talk talk){
        this.talk = talk;
        return this;
    }

    public Talk getTalk() {
        return talk;
    }
    public void setSettingType(NotificationType settingType) {
        this.settingType = settingType;
    }
    public NotificationType getSettingType() {
        return settingType;
    }

    public NotificationItem setMessage(String msg){
        this.message = msg;
        return this;
    }

    public NotificationItem setMsgCount(int msgCount) {
        this.msgCount = msgCount;
        return this;
    }
    public int getMsgCount(){
        return msgCount;
    }
    public NotificationItem setAvator(String avator){
        this.avator = avator;
        return this;
    }

    public NotificationItem setTitle(String title){
        this.title = title;
        return this;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.item_notification;
    }

    /**
     * Chainable form of setSettingType; only the stored type affects binding, because every case
     * of the switch just breaks.
     */
    public NotificationItem withType(NotificationType type){
        this.settingType = type;
        switch (settingType){
            case talk:
                break;
            case praise:
                break;
            case comment:
                break;
            case route_upload_failed:
                break;
        }
        return this;
    }
    /**
     * Runs in a fixed order: reset, Talk styling, badge, avatar, send time, then type overrides.
     * Each later step may overwrite what an earlier one bound.
     */
    @Override
    public void bindView(BaseItem<ItemNotificationBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        int default_margin = dp2px(1);
        // Rebuilt on every bind at MATCH_PARENT by 66dp with zero margins. This undoes the 0dp or
        // 77dp height that a praise or qijiguanfang bind may have left on the recycled holder.
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(66));
        itemLayoutParams.setMargins(0, 0, 0, 0);
        holder.binding.llItemNotification.setLayoutParams(itemLayoutParams);
        // Reset to VISIBLE because comment and route_upload_failed binds set the container GONE,
        // and qijiguanfang hides tvView and tvView2.
        holder.binding.llItemNotification.setVisibility(View.VISIBLE);
        holder.binding.tvView.setVisibility(View.VISIBLE);
        holder.binding.tvView2.setVisibility(View.VISIBLE);
        holder.binding.tvView3.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the role badge keeps its space when there is no Talk.
        holder.binding.ivRole.setVisibility(talk == null ? View.INVISIBLE : View.VISIBLE);
        // Bound before the Talk checks so a team message can replace it with the team name.
        holder.binding.setTitle(title);
        if (talk != null){
            //判断是否认证用户，加V被埋，

            holder.binding.ivRole.setImageLevel(talk.getRole());
            //判断置顶颜色
            if (talk.getIs_top().equals("1")){
                // Only the exact string "1" gives the grey pinned background; any other value
                // resets both views to white, which clears colour left by an earlier bind.
                holder.binding.llItemNotification2.setBackgroundColor(Color.argb(255,246,247,248));
                holder.binding.tvView.setBackgroundColor(Color.argb(255,246,247,248));
            }else{
                holder.binding.llItemNotification2.setBackgroundColor(Color.argb(255,255,255,255));
                holder.binding.tvView.setBackgroundColor(Color.argb(255,255,255,255));
            }
            //判断是否团队消息，团队消息不显示认证或者加V标记，直接显示V6Team图标
            if (talk.getIsTeamMessage() == 1){
                // Team rows show the team name as title and prefix the sender. For example,
                // username "u1" with message "hi" binds "u1: hi".
                holder.binding.setTitle(talk.getTeamname());
                holder.binding.ivRole.setImageLevel(7);
                holder.binding.setMessage(talk.getUsername()+": "+message);
            }else{
                // With no Talk, the message is not bound here; only the qijiguanfang case supplies
                // a fallback text.
                holder.binding.setMessage(message);
            }
        }
        // The field itself is overwritten, so after a bind getMsgCount returns the clamped value,
        // for example 150 becomes 99. Zero or negative counts hide the badge.
        msgCount = msgCount > 99 ? 99 : msgCount;
        holder.binding.setMsgCount(msgCount);
        holder.binding.tvMsgCount.setVisibility(msgCount> 0 ?  View.VISIBLE : View.INVISIBLE);
        if (avator == null)
            holder.binding.ivType.setImageResource(R.drawable.avator);
        else
            holder.binding.setAvator(avator);
        if (talk != null) {
            // Everything from the first dot onward is cut off, so a send time with fractional
            // seconds parses against the seconds-precision pattern. Without a Talk, tvSendtime
            // keeps whatever text an earlier bind set.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat.parse(talk.getSend_time().split("\\.")[0]);
                Long timeSolt = date.getTime();
                // Checks go today, yesterday, this year, other: the label becomes HH:mm, the
                // yesterday string, MM/dd or yy/MM/dd. A future date in the current year counts as
                // this year.
                if (isToday(timeSolt)) {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    holder.binding.tvSendtime.setText(timeFormat.format(date));
                } else if (isYesterday(timeSolt)) {
                    holder.binding.tvSendtime.setText(ResUtils.getString(R.string.yesterday));
                } else if (isThisYear(timeSolt)) {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd");
                    holder.binding.tvSendtime.setText(timeFormat.format(date));
                } else {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("yy/MM/dd");
                    holder.binding.tvSendtime.setText(timeFormat.format(date));
                }

            } catch (ParseException e) {
                // A parse failure is only printed, so tvSendtime keeps its previous text.
                e.printStackTrace();
            }
        }
        // Runs last so these per-type settings override the defaults bound above.
        switch (settingType){
            case talk:
                break;
            case praise:
                //点赞消息不显示sing，隐藏head即可，但是这样不能满足多条消息显示，所以我暂时把整个容器高度设为0用以隐藏
                //防止将来需要多条消息记录
                LinearLayout.LayoutParams headItemLayoutParamsPraise = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(0));
                headItemLayoutParamsPraise.setMargins(0, 0, 0, 0);
                // The container stays VISIBLE but gets a height of 0, so the row keeps its place
                // and takes no space.
                holder.binding.llItemNotification.setLayoutParams(headItemLayoutParamsPraise);

                break;
            case qijiguanfang: {
                int margin = dp2px(8);
                // qijiguanfang rows are 77dp tall. The fixed notification icon replaces any avatar
                // bound earlier, and the role badge is forced visible even without a Talk.
                LinearLayout.LayoutParams itemLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(77));
                itemLayoutParams1.setMargins(0, 0, 0, 0);
                holder.binding.llItemNotification.setLayoutParams(itemLayoutParams1);
                holder.binding.ivType.setImageResource(R.drawable.notification);
                holder.binding.ivRole.setVisibility(View.VISIBLE);
                holder.binding.ivRole.setImageLevel(5);//显示官方标识
                // This type shows tvView3 in place of tvView and tvView2.
                holder.binding.tvView.setVisibility(View.GONE);
                holder.binding.tvView2.setVisibility(View.GONE);
                holder.binding.tvView3.setVisibility(View.VISIBLE);
                //加载消息内容
                if (talk != null) {
                    // Applies the same send-time formatting and team-message rules as the general
                    // path above.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = simpleDateFormat.parse(talk.getSend_time().split("\\.")[0]);
                        Long timeSolt = date.getTime();
                        if (isToday(timeSolt)) {
                            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                            holder.binding.tvSendtime.setText(timeFormat.format(date));
                        } else if (isYesterday(timeSolt)) {
                            holder.binding.tvSendtime.setText(ResUtils.getString(R.string.yesterday));
                        } else if (isThisYear(timeSolt)) {
                            SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd");
                            holder.binding.tvSendtime.setText(timeFormat.format(date));
                        } else {
                            SimpleDateFormat timeFormat = new SimpleDateFormat("yy/MM/dd");
                            holder.binding.tvSendtime.setText(timeFormat.format(date));
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //判断是否团队消息，团队消息不显示认证或者加V标记，直接显示V6Team图标
                    if (talk.getIsTeamMessage() == 1){
                        holder.binding.setTitle(talk.getTeamname());
                        holder.binding.ivRole.setImageLevel(7);
                        holder.binding.setMessage(talk.getUsername()+": "+message);
                    }else{
                        holder.binding.setMessage(message);
                    }
                } else {
                    // Without a Talk, the row falls back to the notification_talkmessage string
                    // resource.
                    holder.binding.setMessage(ResUtils.getString(R.string.notification_talkmessage));
                }

                break;
            }
            case route_upload_failed:
            case comment:
                //评论和历史数据暂时用不上,隐藏之。
                holder.binding.llItemNotification.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 判断时间戳是否是今天
     */
    public static boolean isToday(Long timeMillis){
        // Compares year and day-of-year in the default time zone and locale, so any time on the
        // current calendar day counts, including later today.
        Calendar todayCal = Calendar.getInstance();
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(timeMillis);
        return (otherCal.get(Calendar.YEAR)==todayCal.get(Calendar.YEAR)?((todayCal.get(Calendar.DAY_OF_YEAR)-otherCal.get(Calendar.DAY_OF_YEAR)==0)?true:false):false);
    }

    /**
     * 判断时间戳是否是昨天
     */
    public static boolean isYesterday(Long timeMillis){
        // True only when the date falls on the calendar day before today, also across a year
        // boundary.
        Calendar todayCal = Calendar.getInstance();
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(timeMillis);
        // Calendar.add rolls YEAR back when today is the first day of the year, which is why the
        // comparison checks both year and day-of-year.
        todayCal.add(Calendar.DAY_OF_YEAR, -1);
        return otherCal.get(Calendar.YEAR)==todayCal.get(Calendar.YEAR) && otherCal.get(Calendar.DAY_OF_YEAR)==todayCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 判断时间戳是否是今年
     */
    public static boolean isThisYear(Long timeMillis){
        Calendar todayCal = Calendar.getInstance();
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(timeMillis);
        // Checks the calendar year only; bindView calls it after the today and yesterday checks,
        // so it covers only the remaining dates.
        return (otherCal.get(Calendar.YEAR)==todayCal.get(Calendar.YEAR));
    }
    protected int dp2px(int dp) {
        // Uses the system display metrics and truncates toward zero. For example, at density 2.75,
        // 66dp gives 181.5, which becomes 181 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
