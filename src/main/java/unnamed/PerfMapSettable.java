/*
 * Adds to PerfComponent and ListenerHolder a setter for BaseEvent values keyed by two levels of
 * strings.
 */
package unnamed;

import java.util.HashMap;

public interface PerfMapSettable extends PerfComponent, ListenerHolder {
    void setPerfMap(HashMap<String, HashMap<String, BaseEvent>> map);
}
