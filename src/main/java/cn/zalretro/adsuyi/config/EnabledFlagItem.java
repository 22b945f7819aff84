/*
 * Adds an enabled flag, false until set, beside the valid flag inherited from ValidFlagItem.
 */
package cn.zalretro.adsuyi.config;

public class EnabledFlagItem extends ValidFlagItem {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
