/*
 * Bundles user, session and device details (user id, token, device model and ids, OS and its
 * version, uuid, mac, channel and app version) as plain strings.
 */
package cn.elveno.app.bean;

public class H5ActiveParamBean extends BaseBean{
    public String userId;
    public String deviceModel;
    public String channel;
    public String appVersion;
    public String os;
    public String token;
    public String deviceToken;
    public String deviceId;
    public String osVersion;
    public String uuid;
    public String mac;

    /**
     * Takes eleven string parameters in a row; passing two of them out of order compiles without
     * error, so keep the declared order from userId through mac.
     */
    public H5ActiveParamBean(String userId, String deviceModel, String channel, String appVersion,
                             String os, String token, String deviceToken, String deviceId,
                             String osVersion, String uuid, String mac) {
        this.userId = userId;
        this.deviceModel = deviceModel;
        this.channel = channel;
        this.appVersion = appVersion;
        this.os = os;
        this.token = token;
        this.deviceToken = deviceToken;
        this.deviceId = deviceId;
        this.osVersion = osVersion;
        this.uuid = uuid;
        this.mac = mac;
    }
}
