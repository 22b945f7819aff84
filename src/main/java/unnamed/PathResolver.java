/*
 * Maps a normalized config path to its value, or to defValue.
 */
package unnamed;

public interface PathResolver {
    String resolve(String path, String defValue);
}
