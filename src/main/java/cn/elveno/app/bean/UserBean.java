/*
 * Holds a user profile and token. The id is a String here, and isNew and is_update are booleans.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class UserBean extends BaseBean {


    @JsonName("nickname")
    public String nickName;
    /**
     * headUrl reads avatar_url.
     */
    @JsonName("avatar_url")
    public String headUrl;
    public int age;
    public int gender;
    public String signature;
    public String alias;
    public String id;
    public String phone;
    @JsonName("tkio_id")
    public String tkioId;
    public String token;
    @JsonName("is_new")
    public boolean isNew;
    public boolean is_update;
}
