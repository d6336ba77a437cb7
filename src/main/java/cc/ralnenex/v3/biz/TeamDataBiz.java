/*
 * Aligns team members' recorded tracks to the local track's timestamps and builds the map views
 * for them. dealTeamMembLacation gives each overlapping member one point per local point.
 * addTeamMemberView must run after it, since views are created only for members whose aligned list
 * is non-null. getTextWidth supplies the pixel width used to size each name label.
 */
package cc.ralnenex.v3.biz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.team.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamDataBiz {
    public static void dealTeamMembLacation(List<TeamMember> teamMemberList,List<LocationPoint> mLocList) {
        if(teamMemberList != null && teamMemberList.size() > 0 && mLocList!=null &&mLocList.size()>0){
            // cha is the match tolerance in timestamp units. Both lists must be ordered by time:
            // the first and last points serve as bounds, and the inner scan stops at the first
            // later point.
            int cha=10;
            //获取最后时间戳和最小时间戳
            double minTimeStamp =mLocList.get(0).getRecordTimeStamp();
            double maxTimeStamp =mLocList.get(mLocList.size()-1).getRecordTimeStamp();
            for (int i = 0; i < teamMemberList.size(); i++) {
                TeamMember teamMember=teamMemberList.get(i);
                // A member whose track starts more than cha after the local end, or ends more than
                // cha before the local start, does not overlap and gets a null aligned list.
                if(teamMember.getLocList().size()==0||(teamMember.getLocList().get(0).getRecordTimeStamp()>maxTimeStamp+cha)){
                    teamMember.setRecifyLocList(null);
                }else if(teamMember.getLocList().size()>0&&(teamMember.getLocList().get(teamMember.getLocList().size()-1).getRecordTimeStamp()+cha<minTimeStamp)){
                    teamMember.setRecifyLocList(null);
                }else{
                    // Label width is the name measured at 10dp plus a fixed 27.34dp, in pixels.
                    teamMember.setViewWidth(getTextWidth(teamMember.getUserName(),10,null) + DensityUtil.dip2px(27.34f));
                    List<LocationPoint> recifyLocList=new ArrayList<>();
                    int index=0;
                    for (int j = 0; j < mLocList.size(); j++) {
                        LocationPoint locationPoint=new LocationPoint();
                        double gpsTimeStamp = mLocList.get(j).getRecordTimeStamp();
                        double minusCrap=100;
                        // the next search starts again at the closest match found so far
                        int bestIndex=index;
                        // Member points from index onward are scanned while their time is at most
                        // t+cha, and the closest one within cha wins. E.g. t=100 with member times
                        // 95, 103, 130: gaps 5 then 3 pick 103, 130 stops the scan, and the next
                        // local point resumes at 103.
                        for ( ; index < teamMember.getLocList().size(); index++) {
                            double diffValue=teamMember.getLocList().get(index).getRecordTimeStamp()-gpsTimeStamp;
                            if(diffValue<=cha){
                               if(Math.abs(diffValue)<=cha&&Math.abs(diffValue)<minusCrap){
                                   minusCrap=Math.abs(diffValue);
                                   locationPoint.setRecordTimeStamp(gpsTimeStamp);
                                   locationPoint.setLatitude(teamMember.getLocList().get(index).getLatitude());
                                   locationPoint.setLongitude(teamMember.getLocList().get(index).getLongitude());
                                   locationPoint.setSumDistance(teamMember.getLocList().get(index).getSumDistance());
                                   bestIndex=index;
                               }
                            }else{
                                break;
                            }
                        }
                        // With no match, the previous aligned position is repeated while t is not
                        // past the member's last point; j!=0 keeps the lookup off an empty list.
                        // Otherwise an entry with a null timestamp is still added, so indexes stay
                        // aligned with mLocList.
                        if(locationPoint.getRecordTimeStamp()==null && j!=0&&recifyLocList.get(recifyLocList.size()-1).getRecordTimeStamp()!=null&&gpsTimeStamp<=teamMember.getLocList().get(teamMember.getLocList().size()-1).getRecordTimeStamp()){
                            locationPoint.setRecordTimeStamp(gpsTimeStamp);
                            locationPoint.setLatitude(recifyLocList.get(recifyLocList.size()-1).getLatitude());
                            locationPoint.setLongitude(recifyLocList.get(recifyLocList.size()-1).getLongitude());
                            locationPoint.setSumDistance(recifyLocList.get(recifyLocList.size()-1).getSumDistance());
                        }
                        recifyLocList.add(locationPoint);
                        index=bestIndex;
                    }
                    teamMember.setRecifyLocList(recifyLocList);
                    // The raw list is dropped, leaving only the aligned list on the member.
                    teamMember.setLocList(null);
                }
            }
        }
    }


    public static void addTeamMemberView(Context context, List<TeamMember> teamMemberList, RelativeLayout layout_root_view) {
        // Views are rebuilt from scratch. Each member with an aligned list gets a name view and
        // then a position view, both stored on the member. The casts require context to be an
        // Activity.
        layout_root_view.removeAllViews();
        for (TeamMember teamMember : teamMemberList) {
            if (teamMember.getRecifyLocList() != null) {
                //创建队员路线名称view
                ((Activity) context).getLayoutInflater();
                View view_view = LayoutInflater.from(context).inflate(R.layout.view_teammember_name_rundetail, null);
                TextView tv_name = view_view.findViewById(R.id.tvName);
                tv_name.setText(teamMember.getUserName());
                teamMember.setNameView(view_view);
                layout_root_view.addView(view_view);

                //创建队员路线位置点view
                ((Activity) context).getLayoutInflater();
                view_view = LayoutInflater.from(context).inflate(R.layout.view_teammember_pos_rundetail, null);
                teamMember.setPositionView(view_view);
                layout_root_view.addView(view_view);
            }
        }
    }


    /**
     * Sums each character's width rounded up, at textSize dp converted to pixels; e.g. widths 5.2
     * and 6.0 give 6+6=12. Null or empty text gives 0.
     */
    public static int getTextWidth(String str, float textSize,Typeface typeface){
        Paint paint = new Paint();
        if(typeface!=null){
            paint.setTypeface(typeface);// 字体
        }
        paint.setTextSize(DensityUtil.dip2px(textSize)); // 字体大小
        int width=0;
        if(str!=null && str.length()>0) {
            int count = str.length();
            float[] widths = new float[count];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < widths.length; j++) {
                width+= (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }
}
