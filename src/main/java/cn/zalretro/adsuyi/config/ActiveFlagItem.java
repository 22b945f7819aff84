/*
 * Adds one mutable active flag, false until set, to the fields inherited from BaseItem.
 */
package cn.zalretro.adsuyi.config;

import cn.zalretro.adsuyi.a.b.BaseItem;

public class ActiveFlagItem extends BaseItem {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
