/*
 * Login request holding account, method and password strings, which the constructor stores exactly
 * as given.
 */
package cn.elveno.app.bean;

public class LoginParamBean extends BaseBean {
    public String account;
    public String method;
    public String password;

    public LoginParamBean(String account, String method, String password) {
        this.account = account;
        this.method = method;
        this.password = password;
    }
}
