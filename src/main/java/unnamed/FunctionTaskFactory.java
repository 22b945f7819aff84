/*
 * Turns a TaskType into a concrete request bound to the shared AsyncRequestTask and runs it. A
 * lazily built table maps each enum ordinal to a case number; createTask switches on that number
 * to pick the request class, calls execute with the caller's arguments and returns its TaskResult.
 * Unsupported types log an error and return null.
 */
package unnamed;

public final class FunctionTaskFactory extends BaseTaskFactory {
    public FunctionTaskFactory(AsyncRequestTask context) {
        super(context);
    }

    /**
     * Cached ordinal-to-case table; null until the first lookup.
     */
    private static int[] taskTypeSwitchTable;

    // Lazily maps each TaskType ordinal to its switch case
    private static int[] getTaskTypeSwitchTable() {
        int[] iArr = taskTypeSwitchTable;
        // There is no locking, so concurrent first calls may each build a table, but every build
        // holds the same values and the last assignment wins.
        if (iArr != null) {
            return iArr;
        }
        int[] iArr2 = new int[TaskType.values().length];
        try {
            // A NoSuchFieldError leaves the slot at 0, which createTask sends to its default case;
            // any constant not listed here also stays 0.
            iArr2[TaskType.EXCEPTION_SK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[TaskType.ORDER_INIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[TaskType.PREPAY_TRANS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[TaskType.QUERY_SK001_RESULT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[TaskType.QUERY_TRADE_RESULT.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[TaskType.SK001.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[TaskType.UNKNOWN_FUNCODE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[TaskType.VOUCHER_GET.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        taskTypeSwitchTable = iArr2;
        return iArr2;
    }

    @Override
    public final TaskResult createTask(TaskType taskType, String... args) {
        FunctionRequest request4;
        // Example: VOUCHER_GET maps to 3 and builds an ArgumentTask. Cases 1, 4 and 6
        // (UNKNOWN_FUNCODE, PREPAY_TRANS, EXCEPTION_SK) and unmapped 0 have no branch and reach
        // the default. A null taskType throws NullPointerException.
        switch (getTaskTypeSwitchTable()[taskType.ordinal()]) {
            case 2:
                request4 = new PlainRequest(this.context);
                break;
            case 3:
                request4 = new ArgumentTask(this.context);
                break;
            case 5:
                request4 = new SecureRequest(this.context);
                break;
            case 7:
                request4 = new QuerySk001ResultRequest(this.context);
                break;
            case 8:
                request4 = new QueryTradeResultRequest(this.context);
                break;
            default:
                AppLogger.error("未知FUNCTION");
                return null;
        }
        // A new request object is built on each call, and args pass through unchanged.
        return request4.execute(args);
    }

}
