/*
 * Single-method callback handed a finished TaskResult; it can be written as a lambda.
 */
package unnamed;

public interface ResultListener {
    void onResult(TaskResult result);
}
