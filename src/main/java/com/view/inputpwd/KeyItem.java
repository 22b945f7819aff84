/*
 * Holds one keypad key: the text it enters and the letters shown under it.
 */
package com.view.inputpwd;

public class KeyItem {

    private String key;
    private String keyEng;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyEng() {
        return keyEng;
    }

    public void setKeyEng(String keyEng) {
        this.keyEng = keyEng;
    }
}
