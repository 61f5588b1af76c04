// Stand-in for the B4A runtime's SpinnerWrapper: a list of strings that raises
// <event>_itemclick(position, value) when the user picks an item, not when the code selects one.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	/** The position that the code or the spinner itself selected last: no event for it. */
	private int known;

	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		adapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		view.setAdapter(adapter);
		view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				if (position == known)
					return;
				known = position;
				if (has("itemclick"))
					raise("itemclick", position, adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		adapter.add(item);
		known = Math.max(0, view.getSelectedItemPosition());
	}

	public void AddAll(List items) {
		for (int i = 0; i < items.getSize(); i++)
			Add(String.valueOf(items.Get(i)));
	}

	public void Clear() {
		adapter.clear();
		known = 0;
	}

	public int getSize() {
		return adapter.getCount();
	}

	public String GetItem(int index) {
		return adapter.getItem(index);
	}

	public int getSelectedIndex() {
		return view.getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		known = index;
		view.setSelection(index);
	}

	public String getSelectedItem() {
		int i = view.getSelectedItemPosition();
		return i < 0 || i >= adapter.getCount() ? "" : adapter.getItem(i);
	}

	public void setPrompt(CharSequence prompt) {
		view.setPrompt(prompt);
	}
}
