/*
 * Holds one challenge's detail as a mutable bean: a flat set of scalar fields plus four lists of
 * nested static bean types for followed users, images, prize entries and users. Every member is a
 * plain getter or setter with no validation, conversion or derived value, so whatever a caller
 * sets is exactly what it reads back. Strings and lists that are never set stay null and numbers
 * stay zero, since no constructor or initializer is declared.
 */
package cc.ralnenex.v3.model;

import java.util.List;

/**
 * Has only the implicit public no-argument constructor and inherits equals and hashCode from
 * Object, so two instances with identical field values still compare unequal. Code that removes
 * duplicates or keys maps by these objects must compare ids or fields itself.
 */
public class ChallengeDetail {

    private String background_image_path;
    private String challenge_status;
    private int challenge_user_count;
    private int complete_user_count;
    private String content;
    /**
     * day_count, distance, user_day_count and user_distance are held as String, while the nested
     * user beans store day_count as int and distance as double. Any arithmetic or comparison
     * between them needs a parse step the bean does not perform, e.g. "12.5" here versus 12.5 in a
     * UsersBean.
     */
    private String day_count;
    private String description;
    private String distance;
    private String flag;
    /**
     * The four list fields start null and are never replaced with an empty list. Code that
     * iterates getFollow_users, getImages, getPrizes or getUsers must check for null when no
     * setter has run.
     */
    private List<FollowUsersBean> follow_users;
    private int id;
    private String image_path;
    private List<ImagesBean> images;
    /**
     * is_challenge and need_join are ints, not booleans. Nothing here restricts them to 0 and 1,
     * so callers should test the exact values they expect rather than assume only two states.
     */
    private int is_challenge;
    private int limit_count;
    private int my_rank;
    private int need_join;
    private List<PrizesBean> prizes;
    /**
     * proportion is stored, not computed from complete_user_count and challenge_user_count, so the
     * three can disagree if they are set separately. No range check is applied to it.
     */
    private double proportion;
    private String share_url;
    private String start_time;
    private int statistic_type;
    private String status_content;
    private int target;
    private String title;
    /**
     * total_distance has a numeric form and a separate total_distance_text. Setting one does not
     * update the other, so both must be set together to stay consistent.
     */
    private double total_distance;
    private String total_distance_text;
    private String total_distance_title;
    private String type;
    private String user_day_count;
    private String user_distance;
    private List<UsersBean> users;

    public String getBackground_image_path() {
        return background_image_path;
    }

    public String getChallenge_status() {
        return challenge_status;
    }

    public int getChallenge_user_count() {
        return challenge_user_count;
    }

    public int getComplete_user_count() {
        return complete_user_count;
    }

    public String getContent() {
        return content;
    }

    public String getDay_count() {
        return day_count;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        return distance;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object. The same holds for getImages, getPrizes and getUsers.
     */
    public List<FollowUsersBean> getFollow_users() {
        return follow_users;
    }

    public int getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public int getIs_challenge() {
        return is_challenge;
    }

    public int getLimit_count() {
        return limit_count;
    }

    public int getMy_rank() {
        return my_rank;
    }

    public int getNeed_join() {
        return need_join;
    }

    public List<PrizesBean> getPrizes() {
        return prizes;
    }

    public double getProportion() {
        return proportion;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatistic_type() {
        return statistic_type;
    }

    public String getStatus_content() {
        return status_content;
    }

    public int getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public double getTotal_distance() {
        return total_distance;
    }

    public String getTotal_distance_text() {
        return total_distance_text;
    }

    public String getTotal_distance_title() {
        return total_distance_title;
    }

    public String getType() {
        return type;
    }

    public String getUser_day_count() {
        return user_day_count;
    }

    public String getUser_distance() {
        return user_distance;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setBackground_image_path(String background_image_path) {
        this.background_image_path = background_image_path;
    }

    public void setChallenge_status(String challenge_status) {
        this.challenge_status = challenge_status;
    }

    public void setChallenge_user_count(int challenge_user_count) {
        this.challenge_user_count = challenge_user_count;
    }

    public void setComplete_user_count(int complete_user_count) {
        this.complete_user_count = complete_user_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too. Passing null restores the unset state.
     */
    public void setFollow_users(List<FollowUsersBean> follow_users) {
        this.follow_users = follow_users;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setIs_challenge(int is_challenge) {
        this.is_challenge = is_challenge;
    }

    public void setLimit_count(int limit_count) {
        this.limit_count = limit_count;
    }

    public void setMy_rank(int my_rank) {
        this.my_rank = my_rank;
    }

    public void setNeed_join(int need_join) {
        this.need_join = need_join;
    }

    public void setPrizes(List<PrizesBean> prizes) {
        this.prizes = prizes;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatistic_type(int statistic_type) {
        this.statistic_type = statistic_type;
    }

    public void setStatus_content(String status_content) {
        this.status_content = status_content;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_distance(double total_distance) {
        this.total_distance = total_distance;
    }

    public void setTotal_distance_text(String total_distance_text) {
        this.total_distance_text = total_distance_text;
    }

    public void setTotal_distance_title(String total_distance_title) {
        this.total_distance_title = total_distance_title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_day_count(String user_day_count) {
        this.user_day_count = user_day_count;
    }

    public void setUser_distance(String user_distance) {
        this.user_distance = user_distance;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Has the same nine fields as UsersBean but is a separate type, so a List<UsersBean> cannot be
     * passed where a List<FollowUsersBean> is expected. Per-user logic written for one has to be
     * repeated or adapted for the other. Being static, it can be created without an enclosing
     * ChallengeDetail.
     */
    public static class FollowUsersBean {
        private int user_flag;

        public int getUser_flag() {
            return user_flag;
        }

        public void setUser_flag(int user_flag) {
            this.user_flag = user_flag;
        }


        private String avatar_path;
        private int complete_count;
        private int day_count;
        private double distance;
        private String flag;
        /**
         * id and user_id are separate ints with no link enforced between them. Neither setter
         * checks or updates the other.
         */
        private int id;
        private String name;
        private int user_id;

        public String getAvatar_path() {
            return avatar_path;
        }

        public int getComplete_count() {
            return complete_count;
        }

        public int getDay_count() {
            return day_count;
        }

        public double getDistance() {
            return distance;
        }

        public String getFlag() {
            return flag;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setComplete_count(int complete_count) {
            this.complete_count = complete_count;
        }

        public void setDay_count(int day_count) {
            this.day_count = day_count;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * width and height are stored as given and nothing checks that they are positive, so a caller
     * computing an aspect ratio as width / height must guard against a zero height. index is a
     * String, so sorting images by it orders lexically, e.g. "10" before "2".
     */
    public static class ImagesBean {

        private int height;
        private int id;
        private String image_path;
        private String image_path_s;
        private String index;
        private int width;

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getImage_path_s() {
            return image_path_s;
        }

        public String getIndex() {
            return index;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public void setImage_path_s(String image_path_s) {
            this.image_path_s = image_path_s;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Its own prizes field is a list of PrizesBeanBean, so getPrizes on ChallengeDetail and
     * getPrizes on a PrizesBean return different element types despite the shared name. rank is a
     * plain int with no uniqueness check across entries.
     */
    public static class PrizesBean {

        private int id;
        private String image_path;
        private String nickname;
        private List<PrizesBeanBean> prizes;
        private int rank;
        private String title;

        public int getId() {
            return id;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getNickname() {
            return nickname;
        }

        public List<PrizesBeanBean> getPrizes() {
            return prizes;
        }

        public int getRank() {
            return rank;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrizes(List<PrizesBeanBean> prizes) {
            this.prizes = prizes;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Holds just a name string. Being nested static inside PrizesBean, it is referred to from
         * outside as ChallengeDetail.PrizesBean.PrizesBeanBean and needs no enclosing instance.
         */
        public static class PrizesBeanBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Mirrors FollowUsersBean field for field, but a change to one's fields is not reflected in
     * the other. Keep them in step if both lists must carry the same data.
     */
    public static class UsersBean {
        private int user_flag;

        public int getUser_flag() {
            return user_flag;
        }

        public void setUser_flag(int user_flag) {
            this.user_flag = user_flag;
        }


        private String avatar_path;
        private int complete_count;
        private int day_count;
        private double distance;
        private String flag;
        private int id;
        private String name;
        private int user_id;

        public String getAvatar_path() {
            return avatar_path;
        }

        public int getComplete_count() {
            return complete_count;
        }

        public int getDay_count() {
            return day_count;
        }

        public double getDistance() {
            return distance;
        }

        public String getFlag() {
            return flag;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setComplete_count(int complete_count) {
            this.complete_count = complete_count;
        }

        public void setDay_count(int day_count) {
            this.day_count = day_count;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
