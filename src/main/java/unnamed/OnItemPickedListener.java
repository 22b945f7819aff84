package unnamed;

/** The row picked in a list picker (com.util.PickerDialogs): its index and its item. */
public interface OnItemPickedListener {
    void onItemPicked(int index, Object item);
}
