/*
 * A task run with any number of string arguments that returns a TaskResult.
 */
package unnamed;

public abstract interface FunctionRequest {
	public abstract TaskResult execute(String... params);
}
