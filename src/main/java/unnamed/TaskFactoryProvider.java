/*
 * Chooses a TaskFactory for a ServiceType through a lazily built ordinal table. Only
 * REMOTE_SERVICE is mapped, to case 1, which yields a FunctionTaskFactory bound to the given
 * AsyncRequestTask.
 */
package unnamed;

public final class TaskFactoryProvider {

    private static int[] serviceTypeSwitchTable;

    // Lazily maps each ServiceType ordinal to its switch case
    private static int[] getServiceTypeSwitchTable() {
        int[] iArr = serviceTypeSwitchTable;
        if (iArr != null) {
            return iArr;
        }
        int[] iArr2 = new int[ServiceType.values().length];
        try {
            iArr2[ServiceType.REMOTE_SERVICE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        serviceTypeSwitchTable = iArr2;
        return iArr2;
    }

    public static TaskFactory createFactory(AsyncRequestTask asyncRequestTask, ServiceType serviceType) {
        // Unmapped types, and REMOTE_SERVICE if its field is missing at runtime, stay 0 and return
        // null; a null serviceType throws NullPointerException.
        switch (getServiceTypeSwitchTable()[serviceType.ordinal()]) {
            case 1:
                return new FunctionTaskFactory(asyncRequestTask);
            default:
                return null;
        }
    }

}
