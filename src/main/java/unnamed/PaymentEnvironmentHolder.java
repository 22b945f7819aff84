/*
 * Holds a PaymentEnvironment that is created when this class is first initialized; getInstance
 * hands it out.
 */
package unnamed;

final class PaymentEnvironmentHolder {
	static final PaymentEnvironment INSTANCE = new PaymentEnvironment();
}
