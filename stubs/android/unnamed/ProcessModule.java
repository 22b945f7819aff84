// Stand-in for the APM SDK's process info module, which is not served: a module slot with no work of its own here.
package unnamed;

final class ProcessModule {
}
