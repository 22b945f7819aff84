/*
 * Error codes, each carrying a Chinese description that getDescription returns unchanged.
 */
package unnamed;

public enum ErrorCode {
    PE011("签名验证失败");

    private final String description;

    ErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
