// Stand-in for iPaynow's server public key: none here, so secure requests fail and end as timeouts (unpaid).
package unnamed;

final class PublicKeyProvider {
    static String getPublicKey() {
        return null;
    }
}
