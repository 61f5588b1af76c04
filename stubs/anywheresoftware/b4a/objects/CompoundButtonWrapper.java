// Stand-in for the B4A runtime's CompoundButtonWrapper: check boxes and radio buttons that raise
// <event>_checkedchange(checked), also when the code changes them; a radio button unchecks the
// others of its panel.
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton b, boolean checked) {
				// Radio buttons that share a panel exclude each other.
				android.view.ViewGroup parent = (android.view.ViewGroup) b.getParent();
				for (int i = 0; checked && b instanceof RadioButton && i < parent.getChildCount(); i++)
					if (parent.getChildAt(i) instanceof RadioButton && parent.getChildAt(i) != b)
						((RadioButton) parent.getChildAt(i)).setChecked(false);
				if (has("checkedchange"))
					raise("checkedchange", checked);
			}
		});
	}

	public boolean getChecked() {
		return view.isChecked();
	}

	public void setChecked(boolean checked) {
		view.setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<android.widget.CheckBox> {
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<android.widget.RadioButton> {
	}
}
