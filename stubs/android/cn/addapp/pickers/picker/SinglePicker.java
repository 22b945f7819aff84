// Stand-in for the addapp SinglePicker (readable class name; its members carry the scrambled names of do_).
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.List;

public class SinglePicker<T> extends SingleWheelPicker<T> {
    public SinglePicker(Activity activity, List<T> items) {
        super(activity, items);
    }
}
