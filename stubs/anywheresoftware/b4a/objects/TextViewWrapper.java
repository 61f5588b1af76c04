// Stand-in for the B4A runtime's TextViewWrapper: the text members of labels, buttons and edit texts.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return view.getText().toString();
	}

	public void setText(CharSequence text) {
		view.setText(text);
	}

	/** In scaled pixels, as B4A gives it. */
	public float getTextSize() {
		return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(float size) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public Typeface getTypeface() {
		return view.getTypeface();
	}

	public void setTypeface(Typeface typeface) {
		view.setTypeface(typeface);
	}
}
