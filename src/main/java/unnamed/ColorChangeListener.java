/*
 * Callback for a colour change, given as red, green and blue floats.
 */
package unnamed;

/**
 * 颜色色值改变监听
 */
public interface ColorChangeListener {

	void onColorChanged(float r, float g, float b);


}
