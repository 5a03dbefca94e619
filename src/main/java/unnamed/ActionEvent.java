/*
 * A MessageEvent that passes its key and data object straight to the parent constructor.
 */
package unnamed;

public class ActionEvent extends MessageEvent {
    public ActionEvent(String key, Object data) {
        super(key, data);
    }
}
