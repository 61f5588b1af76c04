// Stand-in for the B4A runtime's collections.List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;

public class List {
	private java.util.List<Object> list;

	public java.util.List<Object> getObject() {
		return list;
	}

	public void setObject(java.util.List<Object> l) {
		list = l;
	}

	public void Initialize() {
		list = new ArrayList<Object>();
	}

	public void Add(Object item) {
		list.add(item);
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public void Set(int index, Object item) {
		list.set(index, item);
	}

	public int getSize() {
		return list.size();
	}

	public void Clear() {
		list.clear();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void Sort(boolean ascending) {
		Collections.sort((java.util.List) list);
		if (!ascending)
			Collections.reverse(list);
	}
}
