package unnamed;

import java.lang.reflect.Method;

final class ReflectUtils {
    /**
     * Calls the public method of that name taking as many arguments; throws when there is none.
     */
    static Object invokeMethod(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
