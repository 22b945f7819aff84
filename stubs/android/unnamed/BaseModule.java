// Stand-in for the APM SDK's module list base, which is not served: keeps the modules to start first and those to start after.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BaseModule {
    final List<Object> modules = new ArrayList<>();
    final List<Object> modulesAfter = new ArrayList<>();

    protected final void registerModule(Object module) {
        modules.add(module);
    }

    protected final void registerModuleAfter(Object module) {
        modulesAfter.add(module);
    }
}
