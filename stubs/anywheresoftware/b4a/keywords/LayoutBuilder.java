// Stand-in for the B4A runtime's LayoutBuilder: loads a page from its XML layout in res/layout (the
// name in lower case), binds each view to the activity's field _<id> and to the subs <id>_<event>,
// then runs the page's designer script designerscripts.LS_<page>.LS_general.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float density = 1;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static boolean isPortrait() {
		return height >= width;
	}

	/** Grows or shrinks every view by 1 + rate * (how much larger the screen is than 320 x 430 dip - 1). */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / density / (320 + 430) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * scale));
			w.setTop((int) (w.getTop() * scale));
			if (w.getWidth() > 0)
				w.setWidth((int) (w.getWidth() * scale));
			if (w.getHeight() > 0)
				w.setHeight((int) (w.getHeight() * scale));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}

	/**
	 * This stub inflates an Android XML layout from res/layout. B4A's LayoutBuilder instead reads
	 * the page's .bal file from the app's assets.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		String page = name.toLowerCase(BA.cul);
		int id = ba.context.getResources().getIdentifier(page, "layout", ba.context.getPackageName());
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, parent, false);
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
		}
		Map<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		bind(ba, parent, views);
		width = parent.getWidth();
		height = parent.getHeight();
		density = Common.Density;
		try {
			Class<?> script = Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + page);
			Method general = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class,
					Map.class, int.class, int.class, float.class);
			general.invoke(null, ba, parent, new LayoutValues(), new HashMap<Object, Object>(), views, width, height, density);
		} catch (ClassNotFoundException e) {
			// this page has no designer script
		}
	}

	private static void bind(BA ba, ViewGroup group, Map<String, ViewWrapperAndAnchor> views) throws Exception {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getId() != View.NO_ID) {
				String name = ba.context.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
				Field f = null;
				try {
					f = ba.activity.getClass().getDeclaredField("_" + name);
					f.setAccessible(true);
				} catch (NoSuchFieldException e) {
					// a view with events only
				}
				Object held = f == null ? null : f.get(ba.activity);
				ViewWrapper<?> w = held instanceof ViewWrapper ? (ViewWrapper<?>) held : wrapperFor(v);
				w.setObject(v);
				w.innerInitialize(ba, name);
				if (f != null && held == null && f.getType().isInstance(w))
					f.set(ba.activity, w);
				views.put(name, new ViewWrapperAndAnchor(w));
			}
			if (v instanceof ViewGroup && !(v instanceof Spinner))
				bind(ba, (ViewGroup) v, views);
		}
	}

	private static ViewWrapper<?> wrapperFor(View v) {
		if (v instanceof Spinner)
			return new SpinnerWrapper();
		if (v instanceof EditText)
			return new EditTextWrapper();
		if (v instanceof CheckBox)
			return new CompoundButtonWrapper.CheckBoxWrapper();
		if (v instanceof RadioButton)
			return new CompoundButtonWrapper.RadioButtonWrapper();
		if (v instanceof Button)
			return new ButtonWrapper();
		if (v instanceof TextView)
			return new LabelWrapper();
		if (v instanceof ScrollView || v instanceof HorizontalScrollView)
			return new ScrollViewWrapper();
		if (v instanceof ViewGroup)
			return new PanelWrapper();
		return new ViewWrapper<View>();
	}
}
