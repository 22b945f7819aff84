// Stand-in for the addapp SinglePicker.
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.List;

public class SinglePicker<T> extends SingleWheelPicker<T> {
    public SinglePicker(Activity activity, List<T> items) {
        super(activity, items);
    }
}
