// Stand-in for RxEasyHttp's disk converter: the cache keeps each reply as its text, so one converter serves all.
package unnamed;

public class CacheConverter {
}
