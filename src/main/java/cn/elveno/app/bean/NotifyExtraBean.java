/*
 * Extra notification data holding a single href string.
 */
package cn.elveno.app.bean;

public class NotifyExtraBean extends BaseBean{

    public String href;
}
