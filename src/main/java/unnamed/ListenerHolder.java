/*
 * Contract to receive a BaseEvent callback and to reset.
 */
package unnamed;

public interface ListenerHolder {
    void setCallback(BaseEvent value);

    void reset();
}
