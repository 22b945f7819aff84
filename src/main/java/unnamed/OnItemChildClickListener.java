package unnamed;

import android.view.View;

/** A click on a child view of a list row, with the row's data position. */
public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
