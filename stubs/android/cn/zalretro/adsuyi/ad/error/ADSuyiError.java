// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.error;

public class ADSuyiError {
    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    /** An error with the platform and slot it came from in its text. */
    public static ADSuyiError createErrorDesc(String platformId, String slotId, int code, String error) {
        return new ADSuyiError(code, "platform " + platformId + ", slot " + slotId + ": " + error);
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{code=" + code + ", error=" + error + "}";
    }
}
