/*
 * Builds one set of module objects at construction and hands them to BaseModule's two registration
 * methods: seven through registerModule, then eight through registerModuleAfter.
 */
package unnamed;

/**
 * Registers the modules in both of the base class's lists; some instances are shared by both.
 */
public final class ModuleRegistry extends BaseModule {
    
    public ModuleRegistry() {
        // The device module, network module and session are kept in locals so the same instances
        // reach both registration methods instead of separate copies.
        DeviceModule devMod = new DeviceModule();
        NetworkModule netMod = new NetworkModule();
        Session session = new Session();
        
        registerModule(new CrashModule());
        registerModule(devMod);
        registerModule(netMod);
        registerModule(new ThreadModule(new ThreadPool()));
        registerModule(new SessionModule(new SessionStore()));
        registerModule(session);
        registerModule(new PermissionModule());
        
        // Calls here run only after all seven registerModule calls above have returned.
        registerModuleAfter(new UploadModule());
        registerModuleAfter(session);
        registerModuleAfter(new LocationModule());
        registerModuleAfter(new SensorModule());
        registerModuleAfter(devMod);
        registerModuleAfter(netMod);
        registerModuleAfter(new BatteryModule());
        registerModuleAfter(new ProcessModule());
    }
}
