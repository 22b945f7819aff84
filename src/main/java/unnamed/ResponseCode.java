/*
 * Service reply codes: A001 means success and A002 failure; BaseRequest treats every code except
 * A001 as an error.
 */
package unnamed;

public enum ResponseCode {
	// 服务应答代码定义
	SUCCESS("A001"), FAIL("A002"); // 服务应答代码

	private String code = null;

	private ResponseCode(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
}
