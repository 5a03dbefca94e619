/*
 * A brand category reduced to a numeric id and a title.
 */
package cn.elveno.app.bean;

public class BrandCateBean extends BaseBean{
    public int id;
    public String title;

}
