/*
 * Performance event that extends BaseEvent's JSON with code, perfCounts and perfLatencies fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : Perf 埋点上报
 * </pre>
 */

public class PerfReport extends BaseEvent {

  /**
   * Count and latency stay at -1 unless set.
   */
  public long perfCount = -1L;
  public long perfLatency = -1L;
  public int errorCode;

  /**
   * 性能监控 json实体
   *
   * @return JSONObject
   */
  @Override
  public JSONObject toJson() {
    try {
      final JSONObject baseJson = super.toJson();

      // A null base object, or a JSONException, which is logged, makes toJson return null.
      if (baseJson == null) {
        return null;
      }
      baseJson.put("code", errorCode);
      baseJson.put("perfCounts", perfCount);
      baseJson.put("perfLatencies", perfLatency);
      return baseJson;
    } catch (JSONException e) {
      EventLogger.log(e);
    }
    return null;
  }

  @Override
  public String getTag() {
    return super.getTag();
  }
  /**
   * Returns a fresh instance with the default field values.
   */
  public static PerfReport create() {
    return new PerfReport();
  }
}
