/*
 * Base RecyclerView holder that caches child views by id, offers chainable setters, and forwards
 * clicks on registered child views to the OnItemChildClickListener of the owning
 * RecyclerArrayAdapter. The owning RecyclerView is read by reflection whenever a click or position
 * is handled. Its adapter decides whether clicks are forwarded and whether the position is shifted
 * by the header count. Subclasses override setData, which bindData calls.
 */
package org.calravio.ycrefreshviewlib.viewHolder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;

import unnamed.OnItemChildClickListener;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
	/**存放子View的View集合*/
	private SparseArray<View> views;

	/**子View点击时转发给RecyclerArrayAdapter中注册的OnItemChildClickListener*/
	private View.OnClickListener childClickListener =  new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if (getOwnerAdapter() instanceof RecyclerArrayAdapter) {
				// The cast requires the attached adapter to be a RecyclerArrayAdapter; any other
				// adapter type is skipped here.
				OnItemChildClickListener listener = ((RecyclerArrayAdapter)getOwnerAdapter()).getOnItemChildClickListener();

				if (listener != null) {
					listener.onItemChildClick(v, getRealPosition());
				}
			}
		}
	};

	public BaseViewHolder(View itemView) {
		super(itemView);
		//初始化View集合
		if (views == null) {
			views = new SparseArray<>();
		}
	}

	public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
		super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
		//初始化View集合
		if (views == null) {
			views = new SparseArray<>();
		}
	}

	/**
	 * 根据ID获取View
	 */
	protected <T extends View> T findView(int id) {
		View childView = views.get(id);
		if(childView == null) {
			childView = itemView.findViewById(id);
			views.put(id,childView);
		}
		// The cast is unchecked: a view of the wrong type fails with ClassCastException at the
		// caller's assignment, not here.
		return (T) childView;
	}

	public <T extends View> T getView(int id) { return findView(id); }

	/**
	 * 获取ViewHolder的Context
	 */
	protected Context getContext(){
		return itemView.getContext();
	}

	/**
	 * 给View设置监听器，通过id
	 */
	protected void addOnClickListener(@IdRes int id) {
		// An id not found in the item view is silently ignored.
		View view = findView(id);
		if (view != null) {
			if (!view.isClickable()) {
				view.setClickable(true);
			}
			view.setOnClickListener(childClickListener);
		}
	}

	/**
	 * 获取在数据源中的真实位置
	 */
	protected int getRealPosition() {
		RecyclerView.Adapter adapter = getOwnerAdapter();
		// With two headers, adapter position 5 maps to data index 3; without a
		// RecyclerArrayAdapter the raw adapter position is returned.
		if (adapter != null && adapter instanceof RecyclerArrayAdapter) {
			// The adapter position is offset by getHeaderCount(). For example, position 5 with an offset
			// of 2 gives 2 + 1 = 3 for data index 3.
			return getAdapterPosition() - ((RecyclerArrayAdapter)adapter).getHeaderCount();
		} else {
			return getAdapterPosition();
		}
	}

	@Nullable
	private <T extends RecyclerView.Adapter> T getOwnerAdapter() {
		T adapter = null;
		RecyclerView recyclerView = getOwnerRecyclerView();
		if (recyclerView != null) {
			adapter = (T)recyclerView.getAdapter();
		}
		return adapter;
	}

	@Nullable
	private RecyclerView getOwnerRecyclerView() {
		try {
			// reads the owning RecyclerView of this ViewHolder via reflection
			Field field = RecyclerView.ViewHolder.class.getDeclaredField("mOwnerRecyclerView");
			field.setAccessible(true);
			return (RecyclerView) field.get(this);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// A null owner makes getOwnerAdapter return null, so child clicks are dropped and
			// getRealPosition falls back to the unshifted adapter position.
			return null;
		}
	}

	/**
	 * Each setter returns this for chaining; a missing id or a view of another type fails with an
	 * exception.
	 */
	public BaseViewHolder setText(int viewId, String value) {
		TextView view = findView(viewId);
		view.setText(value);
		return this;
	}
	public BaseViewHolder setImageResource(int viewId, int imageResId) {
		ImageView view = findView(viewId);
		view.setImageResource(imageResId);
		return this;
	}
	public BaseViewHolder setTextColor(int viewId, int textColor) {
		TextView view = findView(viewId);
		view.setTextColor(textColor);
		return this;
	}
	public BaseViewHolder setVisible(int viewId, boolean visible) {
		View view = findView(viewId);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
	public BaseViewHolder setChecked(int viewId ,boolean checked) {
		Checkable view = findView(viewId);
		view.setChecked(checked);
		return this;
	}

	public void setData(M data) {
	}

	/**
	 * The default passes only the data on; subclasses that need the position override this method.
	 */
	public void bindData(M data, int position) {
		setData(data);
	}
}
