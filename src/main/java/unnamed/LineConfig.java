package unnamed;

/**
 * Look of the divider lines of a wheel picker (cn.addapp.pickers). The picker stand-in draws
 * plain dividers, so the settings are taken and not kept.
 */
public class LineConfig {

    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }
}
