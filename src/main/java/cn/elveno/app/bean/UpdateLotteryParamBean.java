/*
 * Wraps a single id that is set through the constructor.
 */
package cn.elveno.app.bean;

public class UpdateLotteryParamBean extends BaseBean {


    public int id;


    public UpdateLotteryParamBean(int id){
        this.id = id;
    }

}
