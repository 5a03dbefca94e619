/*
 * Holds a title and content pair.
 */
package cn.elveno.app.bean;

public class ServiceGuarantBean extends BaseBean {
    public String title;
    public String content;
}
