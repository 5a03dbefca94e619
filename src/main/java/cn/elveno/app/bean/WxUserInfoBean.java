/*
 * Holds a user profile with openid, unionid, nickname, an int sex, region fields, head image URL
 * and language.
 */
package cn.elveno.app.bean;

public class WxUserInfoBean extends BaseBean {

    public String openid;
    public String unionid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String language;
}
