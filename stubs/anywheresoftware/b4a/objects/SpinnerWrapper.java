// Stand-in for the B4A runtime's SpinnerWrapper: a list of strings that raises
// <event>_itemclick(position, value) when the user picks an item, not when the code selects one.
package anywheresoftware.b4a.objects;

import java.lang.reflect.Field;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;

	@Override
	public void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		adapter = new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		view.setAdapter(adapter);
		if (!has("itemclick"))
			return;
		// The spinner's list hands each pick, also of the item already selected, to the item-click listener
		// that Spinner.setOnItemClickListener refuses; set it on AdapterView's own field.
		try {
			Field f = AdapterView.class.getDeclaredField("mOnItemClickListener");
			f.setAccessible(true);
			f.set(view, new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					raise("itemclick", position, adapter.getItem(position));
				}
			});
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public void AddAll(List items) {
		for (int i = 0; i < items.getSize(); i++)
			Add(String.valueOf(items.Get(i)));
	}

	public void Clear() {
		adapter.clear();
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
