/*
 * Request parameters naming a gift's source by an id and a type code, both stored unchanged by the
 * constructor.
 */
package cn.elveno.app.bean;

import unnamed.JsonName;

public class ActiveGiftParamBean extends BaseBean {

    @JsonName("source_id")
    public int sourceId;
    @JsonName("source_type")
    public int sourceType;

    public ActiveGiftParamBean(int sourceId, int sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }
}
