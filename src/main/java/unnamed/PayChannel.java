/*
 * Optional pay channels, each with the lower-case string key that getValue returns.
 */
package unnamed;

public enum PayChannel {
    BAIDU_PAY("baidupay"), QQ_PAY("qqpay"), UPMP("upmp");

    private final String value;

    PayChannel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
