// Stand-in for B4A's runtime: the views that are checked or not.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

public class CompoundButtonWrapper {
	public static class ToggleButtonWrapper extends TextViewWrapper<ToggleButton> {
		@Override
		protected View newView(Context context) {
			return new ToggleButton(context);
		}

		public boolean getChecked() {
			return object.isChecked();
		}

		public void setChecked(boolean checked) {
			object.setChecked(checked);
		}
	}
}
