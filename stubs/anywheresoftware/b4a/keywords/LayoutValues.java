// Stand-in for the B4A runtime's LayoutValues, which the designer scripts take and don't read.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
