/*
 * Scales all views at rate 0.3, then arranges pcdnst, panelz, panelp and pwissel by orientation:
 * portrait centers pcdnst along the top with panels below, landscape centers it vertically at the
 * left edge with panels to its right. Each placement reads coordinates set by earlier lines, so
 * statement order matters.
 */
package ralrozo.Androiddtabs.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_pagewijzigdienst {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
        int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Portrait branch; pcdnst is placed first because panelz, panelp and pwissel take their positions
// from it.
if (BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {
views.get("pcdnst").vw.setLeft((int)(((width)*(0.5))-((views.get("pcdnst").vw.getWidth())/2)));
views.get("pcdnst").vw.setTop((int)(0));
views.get("panelz").vw.setLeft((int)(views.get("pcdnst").vw.getLeft()));
views.get("panelz").vw.setTop((int)((views.get("pcdnst").vw.getHeight())));
views.get("panelp").vw.setLeft((int)((views.get("panelz").vw.getLeft())+(views.get("panelz").vw.getWidth())));
views.get("panelp").vw.setTop((int)((views.get("pcdnst").vw.getHeight())));
// pwissel's top is panelz's top plus the height of bczoek, not panelz's own height.
views.get("pwissel").vw.setTop((int)((views.get("panelz").vw.getTop())+(views.get("bczoek").vw.getHeight())));
views.get("pwissel").vw.setLeft((int)(views.get("pcdnst").vw.getLeft()));
}else {
// Landscape: height 480 and pcdnst height 300 give top 240 - 150 = 90.
views.get("pcdnst").vw.setTop((int)(((height)*(0.5))-((views.get("pcdnst").vw.getHeight())/2)));
views.get("pcdnst").vw.setLeft((int)(0));
views.get("panelz").vw.setLeft((int)((views.get("pcdnst").vw.getWidth())+(views.get("pcdnst").vw.getLeft())));
views.get("panelz").vw.setTop((int)(views.get("pcdnst").vw.getTop()));
views.get("panelp").vw.setLeft((int)((views.get("pcdnst").vw.getWidth())+(views.get("pcdnst").vw.getLeft())));
views.get("panelp").vw.setTop((int)((views.get("panelz").vw.getHeight())+(views.get("panelz").vw.getTop())));
// pwissel sits below panelz, pushed further down by bcplak's top plus its height.
views.get("pwissel").vw.setTop((int)(((views.get("panelz").vw.getHeight())+(views.get("panelz").vw.getTop()))+(views.get("bcplak").vw.getTop())+(views.get("bcplak").vw.getHeight())));
views.get("pwissel").vw.setLeft((int)((views.get("pcdnst").vw.getWidth())+(views.get("pcdnst").vw.getLeft())));
}
}
}
