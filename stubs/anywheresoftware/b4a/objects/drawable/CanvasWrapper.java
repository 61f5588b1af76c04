// Stand-in for the B4A runtime's CanvasWrapper: draws on a bitmap, or on a view's own background bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;

public class CanvasWrapper {
	public Canvas canvas;
	private Bitmap bitmap;

	/** Draws on the view: its background becomes a bitmap of the view's size. */
	public void Initialize(View view) {
		bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	public void Initialize2(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
	}

	public void DrawBitmap(Bitmap source, Rect from, Rect to) {
		canvas.drawBitmap(source, from, to, null);
	}

	private static Paint paint(Typeface typeface, float textSize) {
		Paint p = new Paint();
		p.setTypeface(typeface);
		p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
				android.content.res.Resources.getSystem().getDisplayMetrics()));
		return p;
	}

	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		return paint(typeface, textSize).measureText(text);
	}

	public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
		Rect r = new Rect();
		paint(typeface, textSize).getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public Bitmap getObject() {
			return bitmap;
		}

		public void InitializeMutable(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
	}

	public static class RectWrapper {
		private Rect rect;

		public Rect getObject() {
			return rect;
		}

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}
	}
}
