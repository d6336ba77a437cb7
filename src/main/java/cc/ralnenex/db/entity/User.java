/*
 * Keeps a locally stored copy of the current app user and creates it on the first lookup. getUser
 * reads the id from RalnenexApplication's user and queries rows by user_id. When no row matches,
 * it copies the name and id into a new row and saves it, so later lookups find that row.
 */
package cc.ralnenex.db.entity;

import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.List;

import org.litepal.crud.DataSupport;

public class User extends DataSupport{
    private int user_id;
    private String name;
    private String mi_name;
    private int mi_id;

    /**
     * Returns the first matching row; if several rows share the id, the others are ignored. A row
     * made here keeps mi_name null and mi_id 0 until they are set and the row is saved again.
     */
    public static User getUser(){
        // The id is concatenated straight into the where clause, so getAppUser must not return
        // null or this line throws.
        List<User> users= DataSupport.where("user_id = "+RalnenexApplication.getAppUser().getId()).find(User.class);
        if(users!=null&&users.size()>0){
            return users.get(0);
        }else{
            cc.ralnenex.entity.gson.User user= RalnenexApplication.getAppUser();
            User mkuser=new User();
            mkuser.setName(user.getName());
            mkuser.setUser_id(user.getId());
            mkuser.save();
            return mkuser;
        }
    }

    public int getMi_id() {
        return mi_id;
    }

    public String getMi_name() {
        return mi_name;
    }

    public String getName() {
        return name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setMi_id(int mi_id) {
        this.mi_id = mi_id;
    }

    public void setMi_name(String mi_name) {
        this.mi_name = mi_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
