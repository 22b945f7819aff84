/*
 * One shared instance holds an on/off flag for each optional pay channel. Each flag starts true,
 * so a channel counts as usable until its setter is called with false.
 */
package unnamed;

/**
 * Which optional pay channels this install can use.
 */
public final class PaymentConfig {
    private static final PaymentConfig INSTANCE = new PaymentConfig();
    private boolean baiduPayAvailable = true;
    private boolean qqPayAvailable = true;
    private boolean unionPayAvailable = true;

    public static PaymentConfig getInstance() {
        return INSTANCE;
    }

    public void setBaiduPayAvailable(boolean available) {
        baiduPayAvailable = available;
    }

    public void setQqPayAvailable(boolean available) {
        qqPayAvailable = available;
    }

    public void setUnionPayAvailable(boolean available) {
        unionPayAvailable = available;
    }
}
