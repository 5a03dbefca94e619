/*
 * Holds one user address with name, tel, province, city and county. isDefault is an int, not a
 * boolean.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class UserAddressBean extends BaseBean{

    public int id;

    public String address;
    public String name;
    public String tel;
    public String city;
    public String county;
    public String province;

    @JsonName("is_default")
    public int isDefault;

    @JsonName("user_id")
    public int userId;

}
