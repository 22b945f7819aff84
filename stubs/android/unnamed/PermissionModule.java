// Stand-in for the APM SDK's permission state module, which is not served: a module slot with no work of its own here.
package unnamed;

final class PermissionModule {
}
