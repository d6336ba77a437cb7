/*
 * Plain data holder for a challenge, with each private field exposed through an unmodified getter
 * and setter pair. Field names use snake_case except stateType, so a name-based JSON mapper such
 * as Gson would bind keys of the same spelling without annotations. Absent int fields stay 0 and
 * absent strings stay null, so callers reading counts cannot tell a missing value from a real
 * zero.
 */
package cc.ralnenex.v3.model;

public class Challenge {
    private String background_image_path;

    public String getBackground_image_path() {
        return background_image_path;
    }

    public void setBackground_image_path(String background_image_path) {
        this.background_image_path = background_image_path;
    }

    private String status_content;

    public String getStatus_content() {
        return status_content;
    }

    public void setStatus_content(String status_content) {
        this.status_content = status_content;
    }

    public int getStart_date_count() {
        return start_date_count;
    }

    public void setStart_date_count(int start_date_count) {
        this.start_date_count = start_date_count;
    }

    private int start_date_count;

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    /**
     * The one camelCase field; an exact-name mapper fills it only from a key spelled stateType.
     */
    private int stateType;
    private String challenge_status;

    public String getChallenge_status() {
        return challenge_status;
    }

    public void setChallenge_status(String challenge_status) {
        this.challenge_status = challenge_status;
    }

    public int getChallenge_user_count() {
        return challenge_user_count;
    }

    public void setChallenge_user_count(int challenge_user_count) {
        this.challenge_user_count = challenge_user_count;
    }

    public int getComplete_user_count() {
        return complete_user_count;
    }

    public void setComplete_user_count(int complete_user_count) {
        this.complete_user_count = complete_user_count;
    }

    private int challenge_user_count;
    private int complete_user_count;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public int getIs_challenge() {
        return is_challenge;
    }

    public void setIs_challenge(int is_challenge) {
        this.is_challenge = is_challenge;
    }

    public int getLimit_count() {
        return limit_count;
    }

    public void setLimit_count(int limit_count) {
        this.limit_count = limit_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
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

    public int getUser_day_count() {
        return user_day_count;
    }

    public void setUser_day_count(int user_day_count) {
        this.user_day_count = user_day_count;
    }

    public int getUser_distance() {
        return user_distance;
    }

    public void setUser_distance(int user_distance) {
        this.user_distance = user_distance;
    }

    private String description;
    private int flag;
    private int id;
    private String image_path;
    /**
     * Stored as an int rather than a boolean, so any numeric value is kept exactly as given.
     */
    private int is_challenge;
    private int limit_count;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String start_time;
    private String title;
    private String type;
    private int user_day_count;
    private int user_distance;
}
