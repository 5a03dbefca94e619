/*
 * One logistics company given as a code and a name.
 */
package cn.elveno.app.bean;

public class LogisticsCompanyBean extends BaseBean{
    public String code;

    public String name;
}
