/*
 * Callback receiving width and height as separate float values.
 */
package unnamed;

public interface FloatValueListener {
    void setWidth(float width);
    void setHeight(float height);
}
