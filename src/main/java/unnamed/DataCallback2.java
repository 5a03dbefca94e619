/*
 * Callback receiving a query result and, separately, a list of points.
 */
package unnamed;

import java.util.List;

public interface DataCallback2 {
    void onResult(QueryResult result);

    void onPointsFound(List<PointItem> points);
}
