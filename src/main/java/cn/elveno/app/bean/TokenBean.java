/*
 * Wraps a single token string.
 */
package cn.elveno.app.bean;

public class TokenBean extends BaseBean {
    public String token;
}
