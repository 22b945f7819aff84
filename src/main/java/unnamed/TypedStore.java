/*
 * A contract for storing values and retrieving them by integer key and expected class.
 */
package unnamed;

public interface TypedStore {
    <T> T requireTyped(int key, Class<T> cls);

    void reset();

    void setState(int state);

    <T> void store(T value);

    <T> T findTyped(int key, Class<T> cls);
}
