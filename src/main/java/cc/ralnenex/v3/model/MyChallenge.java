/*
 * Holds a challenge list reply: a new_count int and a list of ChallengesBean entries, each a flat
 * record of one challenge's text, dates, image paths and progress values. Nearly all entry values
 * are Strings, including distances, day counts and times, so numeric or date work needs parsing by
 * the caller. stateType, id and proportion are the only numeric fields in an entry, and no method
 * derives one field from another.
 */
package cc.ralnenex.v3.model;

import java.util.List;

public class MyChallenge {

    /**
     * 0 when unset; nothing here ties it to the size of challenges.
     */
    private int new_count;
    /**
     * Null until setChallenges runs; the list is kept by reference, not copied.
     */
    private List<ChallengesBean> challenges;

    public int getNew_count() {
        return new_count;
    }

    public void setNew_count(int new_count) {
        this.new_count = new_count;
    }

    public List<ChallengesBean> getChallenges() {
        return challenges;
    }

    public void setChallenges(List<ChallengesBean> challenges) {
        this.challenges = challenges;
    }

    /**
     * Static nested, so entries can be created without a MyChallenge instance, and an entry holds
     * no link back to the list that contains it.
     */
    public static class ChallengesBean {
        /**
         * An int with no named constants here, so its allowed values are set only by whatever code
         * assigns it; it reads 0 when unset.
         */
        private int stateType;
        private int id;
        //提示
        private String status_content;

        private String challenge_status;
        private String day_count;
        private String distance;
        private String end_time;
        private String flag;
        private String image_path;
        private String medal_background_image_path;
        private String title;
        private String type;
        private String start_time;
        /**
         * user_day_count and user_distance sit beside day_count and distance as text. proportion
         * is not computed from them, so for example setting user_distance to "50" with distance
         * "100" leaves proportion at whatever was last set, 0.0 if never.
         */
        private String user_day_count;
        private String user_distance;

        /**
         * 0.0 until setProportion runs. No range is enforced, so negative values or values above 1
         * or 100 are stored as given.
         */
        private double proportion;

        /**
         * Returns raw text; start_time and end_time are never compared here, so an end before a
         * start is not caught.
         */
        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }


        public String getStatus_content() {
            return status_content;
        }

        public void setStatus_content(String status_content) {
            this.status_content = status_content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChallenge_status() {
            return challenge_status;
        }

        public void setChallenge_status(String challenge_status) {
            this.challenge_status = challenge_status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getMedal_background_image_path() {
            return medal_background_image_path;
        }

        public void setMedal_background_image_path(String medal_background_image_path) {
            this.medal_background_image_path = medal_background_image_path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDay_count() {
            return day_count;
        }

        public void setDay_count(String day_count) {
            this.day_count = day_count;
        }

        public String getUser_distance() {
            return user_distance;
        }

        public void setUser_distance(String user_distance) {
            this.user_distance = user_distance;
        }

        public String getUser_day_count() {
            return user_day_count;
        }

        public void setUser_day_count(String user_day_count) {
            this.user_day_count = user_day_count;
        }

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }

        public int getStateType() {
            return stateType;
        }

        public void setStateType(int stateType) {
            this.stateType = stateType;
        }


    }


}
