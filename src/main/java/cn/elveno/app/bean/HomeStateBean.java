/*
 * Wraps a single state int, which has to be given at construction.
 */
package cn.elveno.app.bean;

public class HomeStateBean extends BaseBean {
    public int state;

    public HomeStateBean(int state) {
        this.state = state;
    }
}
