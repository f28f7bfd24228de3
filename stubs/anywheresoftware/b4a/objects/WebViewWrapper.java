// Stand-in for B4A's runtime: the WebView view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected View newView(Context context) {
		// JavaScript stays off here, as Android's WebView starts; B4A's WebView enables it by
		// default.
		return new WebView(context);
	}

	public void LoadUrl(String url) {
		object.loadUrl(url);
	}
}
