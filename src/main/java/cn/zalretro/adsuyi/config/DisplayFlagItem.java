/*
 * Extends ValidFlagItem with four independent mutable flags (visible, clickable, loaded and
 * shown), each false until set. The class never ties one flag to another, so any combination can
 * be stored, including shown without loaded.
 */
package cn.zalretro.adsuyi.config;

public class DisplayFlagItem extends ValidFlagItem {
    private boolean visible;
    private boolean clickable;
    private boolean loaded;
    private boolean shown;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
