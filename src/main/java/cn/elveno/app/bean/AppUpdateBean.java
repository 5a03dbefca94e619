/*
 * Answer to an update check: three boolean flags and a description text.
 */
package cn.elveno.app.bean;

public class AppUpdateBean extends BaseBean {
    /**
     * 是否强制更新
     */
    public boolean force;
    /**
     * 是否有更新
     */
    public boolean update;
    /**
     * 是否整包更新
     */
    public boolean wgurl;

    /**
     * 更新说明
     */
    public String description;
}
