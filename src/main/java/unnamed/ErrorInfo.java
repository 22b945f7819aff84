/*
 * A plain holder pairing a numeric code with a label and a detail string.
 */
package unnamed;

public class ErrorInfo {

    public int code;
    public String detail;
    public String label;

    public ErrorInfo(String label, int code, String detail) {
        this.label = label;
        this.code = code;
        this.detail = detail;
    }
}
