/*
 * Holds one ID card recognition result and renders it as a label line followed by the content.
 */
package com.bradero.scanner;

/**
 * 身份证识别结果
 */
public class IdCardResult {
    public int type;// 身份证类型(1：身份证人头面,2：身份证国徽面)
    public String content;
    public String number;

    /**
     * 拼装返回数据
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("");

        // Only types 1 and 2 produce a readable label; the numeric type is appended only when it
        // lies outside 0 to 5.
        if (type == 0) {
            buffer.append("");
        } else if (type == 1) {
            buffer.append("身份证人头面");
        } else if (type == 2) {
            buffer.append("身份证国徽面");
        } else if (type == 3) {
            buffer.append("");
        } else if (type == 4) {
            buffer.append("");
        } else if (type == 5) {
            buffer.append("");
        } else {
            buffer.append("");
            buffer.append(type);
            buffer.append("");
        }
        buffer.append("\n");
        // number is not part of the output, and a null content appears as the text null.
        buffer.append(content);

        return buffer.toString();
    }

}
