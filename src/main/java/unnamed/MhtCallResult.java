/*
 * Outcomes of a merchant call, each with a description and a two-digit code from 00 to 03; only
 * the code has a getter.
 */
package unnamed;

public enum MhtCallResult {
	CALL_MHT_SUCCESS("交易成功", "00"), CALL_MHT_FAIL("交易失败", "01"), CALL_MHT_CANCEL(
			"交易取消", "02"), CALL_MHT_UNKNOWN("交易未知", "03");

	private String code = null;

	private String description = null;

	private MhtCallResult(String description, String code) {
		this.code = code;
		this.description = description;
	}

	public final String getCode() {
		return code;
	}
}
