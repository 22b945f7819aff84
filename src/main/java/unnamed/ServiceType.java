/*
 * Holds one constant, REMOTE_SERVICE, the type of TaskResult.serviceType.
 */
package unnamed;

public enum ServiceType {
    REMOTE_SERVICE
}
