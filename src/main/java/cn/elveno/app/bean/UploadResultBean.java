/*
 * Holds a url and a state string.
 */
package cn.elveno.app.bean;

public class UploadResultBean extends BaseBean {

    public String url;
    public String state;
}
