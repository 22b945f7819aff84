// Stand-in for iPaynow's payment server addresses: there is no payment server here (HttpsUtils answers nothing).
package unnamed;

final class TaskNames {
    private static final String HOST = "https://pay.service.example/";

    static String getTaskName() {
        return HOST + "task";
    }

    static String getPlainUrl() {
        return HOST + "plain";
    }

    static String getSecureUrl() {
        return HOST + "secure";
    }
}
