/*
 * Adds a valid flag, false until set, to BaseItem; the other flag items extend this class.
 */
package cn.zalretro.adsuyi.config;

import cn.zalretro.adsuyi.a.b.BaseItem;

public class ValidFlagItem extends BaseItem {
    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
