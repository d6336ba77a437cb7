/*
 * Converts a club record into a Talk conversation entry.
 */
package cc.ralnenex.v3.model.mapper;

import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.model.dto.club.ClubDto;

public class MapperUtil {
    /**
     * The club name fills both club and team name, and the member count is copied.
     */
    public static Talk clubDto2Talk(ClubDto clubDto) {
        Talk talk = new Talk();
        talk.setClubname(clubDto.getName());
        talk.setTeamname(clubDto.getName());
        talk.setIsTeamMessage(1);
        talk.setUser_count(clubDto.getMemberCount());
        return talk;
    }
}
