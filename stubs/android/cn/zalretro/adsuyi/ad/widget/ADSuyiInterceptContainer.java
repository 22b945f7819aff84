// Stand-in for the ADSuyi ad SDK, which can't run here: every load reports "no ad".
package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame an ad shows in, tagged with its position id. */
public class ADSuyiInterceptContainer extends FrameLayout {
    private String posId;

    public ADSuyiInterceptContainer(Context context) {
        super(context);
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }
}
