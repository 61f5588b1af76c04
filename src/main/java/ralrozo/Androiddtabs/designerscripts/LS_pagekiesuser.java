/*
 * Scales all views of this page at rate 0.3, then centers pkuser horizontally on the screen width.
 */
package ralrozo.Androiddtabs.designerscripts;

public class LS_pagekiesuser {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View activity, anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
        int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Must follow scaleAll so the scaled width is used; width 721 and view width 400 give 360.5 - 200
// = 160.5, cast down to 160.
views.get("pkuser").vw.setLeft((int)(((width)*(0.5))-((views.get("pkuser").vw.getWidth())/2)));
}
}
