/*
 * Carries one feedback submission as five strings (user id, phone, type, suggestion text and
 * picture), which the constructor stores in the order its parameters are listed.
 */
package cn.elveno.app.bean;

public class AdviceParamBean extends BaseBean{
    public String user_id;
    public String phone;
    public String type;
    public String suggest;
    public String pic;

    public AdviceParamBean(String user_id, String phone, String type, String suggest, String pic) {
        this.user_id = user_id;
        this.phone = phone;
        this.type = type;
        this.suggest = suggest;
        this.pic = pic;
    }
}
