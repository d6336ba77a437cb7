/*
 * Holds the profile values shown on the mine screen: identity strings, body metrics, many integer
 * counters, a score and a list of medals. Each value has a plain getter and setter pair with no
 * validation. fillWithUser seeds the object from the shared User.single. It copies text fields as
 * they are and parses numeric strings through getInteger and getDouble, so a missing or malformed
 * value leaves the old field untouched. It then zeroes the counters and score. The total score
 * accessors also write a debug log line on every read and write.
 */
package cc.ralnenex.v3.module.mine;

import cc.ralnenex.entity.gson.User;

import com.selrerix.helper.LogUtil;

import java.util.List;

import javax.inject.Inject;

public class MineData {
    private String name;
    private String image_path;
    private String url;
    private String description;
    private String email;
    /**
     * The title starts as a fixed non-null placeholder string, and fillWithUser never writes it,
     * so it keeps this value until setUser_title is called.
     */
    private String user_title = "无头衔";
    private int sex;
    private int age;
    private double weight;
    private int firendCount;
    private int fansCount;
    private int followCount;
    private int clubCount;
    private int dialogueCount;
    private int monthRank;
    private int eventCount;
    private int liveCount;
    private int topicCount;
    private int routebookCount;
    private int equipmentCount;
    private int manageClubCount;
    private int unAuditCount;
    private String city;
    private int is_unread_dialogue;
    private String score_text;
    private int total_score;
    private int ftp;
    private int favorite_count;
    private int praise_count;
    private String ftp_update_date;
    private int newBugReply;
    private int lthr;
    private int role;
    private int routeFavoriteCount;
    private String lthr_update_date;
    private String isPushLive;
    private String isPushRiding;
    private String errorMessage;
    private String user_sequence;
    private String signature;
    private String ubackground;
    private int is_unread_medal;
    /**
     * Null until setMedals is called; neither the constructor nor fillWithUser assigns it, so
     * callers of getMedals must handle null.
     */
    private List<MedalsBean> medals;
    private int prasise;
    private int id;



    /**
     * Marked for injection so the container can build an instance with no arguments; it does no
     * work, leaving every field at its declared or default value.
     */
    @Inject
    public MineData() {

    }

    public List<MedalsBean> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalsBean> medals) {
        this.medals = medals;
    }

    public int getTotal_score() {
        // Logs the current value under the tag popo before returning it, so each read of the score
        // produces one debug line.
        LogUtil.log.d("popo",this.total_score+"getTotal_score");
        return total_score;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setTotal_score(int total_score) {
        // Logs the incoming value before storing it; the reset to 0 in fillWithUser goes through
        // here and therefore also logs.
        LogUtil.log.d("popo",total_score+"setTotal_score");
        this.total_score = total_score;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }


    /**
     * One entry of the medals list: two image paths, the is_new flag and a proportion, all held
     * without checks.
     */
    public static class MedalsBean {
        /**
         * is_new : 0
         * proportion : 0.025906139082996754
         */

        private String image_path;
        private String medal_background_image_path;
        private int is_new;
        private double proportion;

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public String getMedal_background_image_path() {
            return medal_background_image_path;
        }

        public void setMedal_background_image_path(String medal_background_image_path) {
            this.medal_background_image_path = medal_background_image_path;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getClubCount() {
        return clubCount;
    }

    public void setClubCount(int clubCount) {
        this.clubCount = clubCount;
    }

    public int getDialogueCount() {
        return dialogueCount;
    }

    public void setDialogueCount(int dialogueCount) {
        this.dialogueCount = dialogueCount;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getRoutebookCount() {
        return routebookCount;
    }

    public void setRoutebookCount(int routebookCount) {
        this.routebookCount = routebookCount;
    }

    public int getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(int equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public int getManageClubCount() {
        return manageClubCount;
    }

    public void setManageClubCount(int manageClubCount) {
        this.manageClubCount = manageClubCount;
    }

    public int getUnAuditCount() {
        return unAuditCount;
    }

    public void setUnAuditCount(int unAuditCount) {
        this.unAuditCount = unAuditCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getFirendCount() {
        return firendCount;
    }

    public void setFirendCount(int firendCount) {
        this.firendCount = firendCount;
    }

    public int getIs_unread_dialogue() {
        return is_unread_dialogue;
    }

    public void setIs_unread_dialogue(int is_unread_dialogue) {
        this.is_unread_dialogue = is_unread_dialogue;
    }

    public String getScore_text() {
        return score_text;
    }

    public void setScore_text(String score_text) {
        this.score_text = score_text;
    }

    public int getFtp() {
        return ftp;
    }

    public void setFtp(int ftp) {
        this.ftp = ftp;
    }

    public String getFtp_update_date() {
        return ftp_update_date;
    }

    public void setFtp_update_date(String ftp_update_date) {
        this.ftp_update_date = ftp_update_date;
    }

    public int getLthr() {
        return lthr;
    }

    public void setLthr(int lthr) {
        this.lthr = lthr;
    }

    public String getLthr_update_date() {
        return lthr_update_date;
    }

    public void setLthr_update_date(String lthr_update_date) {
        this.lthr_update_date = lthr_update_date;
    }

    public int getNewBugReply() {
        return newBugReply;
    }

    public void setNewBugReply(int newBugReply) {
        this.newBugReply = newBugReply;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRouteFavoriteCount() {
        return routeFavoriteCount;
    }

    public void setRouteFavoriteCount(int routeFavoriteCount) {
        this.routeFavoriteCount = routeFavoriteCount;
    }

    public String getIsPushLive() {
        return isPushLive;
    }

    public void setIsPushLive(String isPushLive) {
        this.isPushLive = isPushLive;
    }

    public String getIsPushRiding() {
        return isPushRiding;
    }

    public void setIsPushRiding(String isPushRiding) {
        this.isPushRiding = isPushRiding;
    }

    public String getUser_sequence() {
        return user_sequence;
    }

    public void setUser_sequence(String user_sequence) {
        this.user_sequence = user_sequence;
    }

    public int getIs_unread_medal() {
        return is_unread_medal;
    }

    public void setIs_unread_medal(int is_unread_medal) {
        this.is_unread_medal = is_unread_medal;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUbackground() {
        return ubackground;
    }

    public void setUbackground(String ubackground) {
        this.ubackground = ubackground;
    }

    /**
     * Refreshes this object from the current User.single. Name, avatar (stored as image_path),
     * city, email, description and user_sequence are copied even when null. Sex, ftp, lthr and age
     * go through getInteger, and weight goes through getDouble. Each of these is set only when
     * parsing gives a value, so a null or bad string keeps whatever the field held, for example 0
     * on a fresh instance. Afterwards the counters, unread flags, role, score text and total score
     * are forced to zero or empty.
     */
    public void fillWithUser() {

        // User.single is read once into a local, so every copied field comes from the same user
        // object even if the static reference is replaced during the call.
        User user = User.single;
        setName(user.getName());
        setImage_path(user.getUseravatar());
        setCity(user.getCityName());


        // The user exposes these numbers as strings. For example, "1" sets sex to 1, while "1.0"
        // or " 1" fail Integer parsing and leave sex unchanged.
        Integer sex = getInteger(user.getSex());
        if(sex!=null)setSex(sex);
        Integer ftp = getInteger(user.getFtp());
        if(ftp!=null) setFtp(ftp);
        Integer lthr = getInteger(user.getLthr());
        if(lthr!=null) setLthr(lthr);
        Integer age = getInteger(user.getAge());
        if(age!=null) setAge(age);
        // Double.valueOf trims surrounding whitespace and accepts decimals, so " 65.5 " sets
        // weight to 65.5, whereas "65kg" is rejected and weight keeps its old value.
        Double weight = getDouble(user.getWeight());
        if(weight!=null) setWeight(weight);
        setEmail(user.getEmail());
        setDescription(user.getDescription());
        setUser_sequence(user.getUser_sequence());
        // Counters are reset to 0 rather than copied from the user. manageClubCount,
        // favorite_count, praise_count, medals, url, signature and the push settings are not
        // touched and keep their previous values.
        setFansCount(0);
        setFollowCount(0);
        setFirendCount(0);
        setClubCount(0);
        setDialogueCount(0);
        setIs_unread_dialogue(0);
        setMonthRank(0);
        setEventCount(0);
        setLiveCount(0);
        setTopicCount(0);
        setRoutebookCount(0);
        setEquipmentCount(0);
        setUnAuditCount(0);
        setNewBugReply(0);
        setRole(0);
        setRouteFavoriteCount(0);

        // Score text becomes an empty string, not null.
        setScore_text("");
        setTotal_score(0);
        setIs_unread_medal(0);
    }

    /**
     * Converts a decimal integer string to an Integer. It returns null for null input and for any
     * string Integer.valueOf rejects, such as "", "3.5", "abc" or "2147483648", which is above
     * Integer.MAX_VALUE. Returning null instead of a default lets fillWithUser skip the setter.
     */
    private Integer getInteger(String value) {
        if(value==null)
            return null;
        else
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                // The parse failure is printed to standard error and swallowed, so execution falls
                // through to the final return null.
                e.printStackTrace();
            }
        return null;
    }

    /**
     * Same contract as getInteger for floating point: null input or a string Double.valueOf
     * rejects yields null, which fillWithUser treats as a signal to keep the old weight.
     */
    private Double getDouble(String value) {
        if(value==null)
            return null;
        else
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        return null;
    }
}
