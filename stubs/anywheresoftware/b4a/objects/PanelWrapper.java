// Stand-in for the B4A runtime's PanelWrapper: a view that holds other views.
package anywheresoftware.b4a.objects;

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
}
