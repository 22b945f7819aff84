// Stand-in for the push SDK's per-app switch record, which is not served: one package's switch value.
package unnamed;

final class AppSwitchEntry {
    private final String switchValue;

    AppSwitchEntry(String switchValue) {
        this.switchValue = switchValue;
    }

    String getSwitchValue() {
        return switchValue;
    }
}
