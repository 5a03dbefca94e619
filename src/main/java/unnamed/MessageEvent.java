package unnamed;

import java.io.Serializable;

/**
 * The app's event payload: an action key and its data. Posted through EventBusHelper and received
 * by the screens' onEventMainThread; LoginActivity also carries one as an Intent extra.
 */
public class MessageEvent implements Serializable {
    private final String key;
    private final Object data;

    public MessageEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getAction() {
        return key;
    }

    public String getType() {
        return key;
    }

    public Object getData() {
        return data;
    }

    public Object getValue() {
        return data;
    }
}
