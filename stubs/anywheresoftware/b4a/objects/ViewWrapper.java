// Stand-in for the B4A runtime's ViewWrapper: a view of a loaded layout, placed by absolute layout
// parameters, raising <event>_click, _longclick and _focuschanged on the module's subs that exist.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;
	protected BA ba;
	protected String eventName;

	public T getObject() {
		return view;
	}

	@SuppressWarnings("unchecked")
	public void setObject(View v) {
		view = (T) v;
	}

	protected boolean has(String event) {
		return ba.subExists(eventName + "_" + event);
	}

	protected Object raise(String event, Object... params) {
		return ba.raiseEvent(view, eventName + "_" + event, params);
	}

	/** Hooks the view's listeners to the subs that the module has for this event name. */
	public void innerInitialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		if (has("click"))
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					raise("click");
				}
			});
		if (has("longclick"))
			view.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					raise("longclick");
					return true;
				}
			});
		if (has("focuschanged"))
			view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					raise("focuschanged", hasFocus);
				}
			});
	}

	/** Views on a panel stand at x, y; a view in a scroll view at its margins. */
	public int getLeft() {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).x
				: lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).leftMargin : view.getLeft();
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof AbsoluteLayout.LayoutParams)
			((AbsoluteLayout.LayoutParams) lp).x = left;
		else if (lp instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) lp).leftMargin = left;
		view.requestLayout();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).y
				: lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).topMargin : view.getTop();
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof AbsoluteLayout.LayoutParams)
			((AbsoluteLayout.LayoutParams) lp).y = top;
		else if (lp instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) lp).topMargin = top;
		view.requestLayout();
	}

	public int getWidth() {
		int w = view.getLayoutParams().width;
		return w >= 0 ? w : view.getWidth();
	}

	public void setWidth(int width) {
		view.getLayoutParams().width = width;
		view.requestLayout();
	}

	public int getHeight() {
		int h = view.getLayoutParams().height;
		return h >= 0 ? h : view.getHeight();
	}

	public void setHeight(int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		view.setEnabled(enabled);
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}

	public void BringToFront() {
		view.bringToFront();
	}

	public boolean RequestFocus() {
		return view.requestFocus();
	}

	public void Invalidate() {
		view.invalidate();
	}
}
