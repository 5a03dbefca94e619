/*
 * Adds four event fields on top of the base event's JSON. It returns null when the base gives no
 * object or when building the JSON throws.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord extends BaseEvent {

    public String eventId;

    public int eventType;

    public long eventTime;

    public String eventContent;

    @Override
    public String getEventName() {
        return super.getEventName();
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject superJson = super.toJson();
            if (superJson == null) {
                return null;
            }
            superJson.put("eventId", eventId);
            superJson.put("eventType", eventType);
            superJson.put("eventTime", eventTime);
            // A null eventContent is written as an empty string. A null eventId instead drops its
            // key, because org.json removes a mapping that is put with a null value.
            superJson.put("eventContent", eventContent == null ? "" : eventContent);
            return superJson;
        } catch (JSONException e) {
            EventLogger.log(e);
            return null;
        }
    }
}
