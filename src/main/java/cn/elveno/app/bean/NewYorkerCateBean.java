/*
 * A category given as an int id and a name.
 */
package cn.elveno.app.bean;

public class NewYorkerCateBean extends BaseBean{

    /**
     * id : 29
     * name : 穿搭技巧
     */

    public int id;
    public String name;
}
