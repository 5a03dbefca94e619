/*
 * A minimal entry holding only an id, a URL and a picture.
 */
package cn.elveno.app.bean;

public class MainCeramicsBean extends BaseBean {

    public int id;
    public String url;
    public String pic;

}
