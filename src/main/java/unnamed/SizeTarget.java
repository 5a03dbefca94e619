/*
 * Receives 2D or 3D sizes, or rectangle bounds, as floats.
 */
package unnamed;

public interface SizeTarget {
    void setSize2(float width, float height);

    void setSize3(float width, float height, float depth);

    void setBounds(float x2, float y2, float x1, float y1);

}
