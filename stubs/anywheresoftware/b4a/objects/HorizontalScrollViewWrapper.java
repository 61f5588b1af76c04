// Stand-in for the B4A runtime's HorizontalScrollViewWrapper: raises <event>_scrollchanged(position).
package anywheresoftware.b4a.objects;

public class HorizontalScrollViewWrapper extends ScrollViewWrapper {
}
