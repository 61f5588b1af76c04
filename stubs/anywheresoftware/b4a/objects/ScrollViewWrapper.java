// Stand-in for the B4A runtime's ScrollViewWrapper: raises <event>_scrollchanged(position).
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

public class ScrollViewWrapper extends ViewWrapper<android.widget.FrameLayout> {
	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		if (has("scrollchanged"))
			view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
					raise("scrollchanged", v instanceof android.widget.HorizontalScrollView ? x : y);
				}
			});
	}
}
