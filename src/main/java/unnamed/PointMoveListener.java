/*
 * Callback that receives a point's x and y coordinates after it moves.
 */
package unnamed;

public interface PointMoveListener {

    void onPointMoved(float x, float y);

}
