/*
 * One feedback type with its content text and an isCheck flag.
 */
package cn.elveno.app.bean;

public class AdviceTypeBean extends BaseBean{
    public String type;
    public String content;
    public boolean isCheck;
}
