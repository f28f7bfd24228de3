// Stand-in for B4A's runtime: the base of every view object. It creates its Android view, raises the view's
// events on the module's subs (<event>_Click, <event>_LongClick) and places it in its BALayout parent.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T object;

	/** The view of a new object; each kind of view overrides it. */
	protected View newView(Context context) {
		return new View(context);
	}

	@SuppressWarnings("unchecked")
	public void Initialize(final BA ba, String eventName) {
		object = (T) newView(ba.context);
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	protected void innerInitialize(final BA ba, final String event) {
		if (ba.subExists(event + "_click"))
			object.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, event + "_click");
				}
			});
		if (ba.subExists(event + "_longclick"))
			object.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEvent(v, event + "_longclick");
					return true;
				}
			});
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		object.setEnabled(enabled);
	}

	public void BringToFront() {
		ViewGroup parent = (ViewGroup) object.getParent();
		if (parent != null) {
			parent.removeView(object);
			parent.addView(object);
		}
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) object.getParent();
		if (parent != null) {
			parent.removeView(object);
			parent.addView(object, 0);
		}
	}

	public void Invalidate() {
		object.invalidate();
	}

	public void RemoveView() {
		ViewGroup parent = (ViewGroup) object.getParent();
		if (parent != null)
			parent.removeView(object);
	}

	public void setColor(int color) {
		object.setBackgroundColor(color);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		object.setBackground(new BitmapDrawable(object.getResources(), bitmap));
		// The image has no padding of its own: drop the padding of the view's former background
		object.setPadding(0, 0, 0, 0);
	}

	public void setTag(Object tag) {
		object.setTag(tag);
	}

	public Object getTag() {
		return object.getTag();
	}

	private BALayout.LayoutParams params() {
		if (object.getLayoutParams() == null)
			object.setLayoutParams(new BALayout.LayoutParams(0, 0, -1, -1));
		return (BALayout.LayoutParams) object.getLayoutParams();
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		object.requestLayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		object.requestLayout();
	}

	public int getWidth() {
		return object.getLayoutParams().width;
	}

	public void setWidth(int width) {
		params().width = width;
		object.requestLayout();
	}

	public int getHeight() {
		return object.getLayoutParams().height;
	}

	public void setHeight(int height) {
		params().height = height;
		object.requestLayout();
	}
}
