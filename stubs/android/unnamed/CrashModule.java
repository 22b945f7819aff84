// Stand-in for the APM SDK's crash capture module, which is not served: a module slot with no work of its own here.
package unnamed;

final class CrashModule {
}
