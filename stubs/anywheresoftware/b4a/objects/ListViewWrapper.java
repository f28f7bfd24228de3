// Stand-in for B4A's runtime: the ListView view. Each row is drawn from the template of its kind (single line,
// two lines, two lines and bitmap) with that template's settings at the time it is drawn; each item keeps a value
// that the ItemClick and ItemLongClick events hand on.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListViewWrapper.SimpleListView> {
	@Override
	protected View newView(Context context) {
		return new SimpleListView(context);
	}

	@Override
	protected void innerInitialize(final BA ba, final String event) {
		object.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(parent, event + "_itemclick", position, GetItem(position));
			}
		});
		object.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(parent, event + "_itemlongclick", position, GetItem(position));
				return true;
			}
		});
	}

	public void AddSingleLine(CharSequence text) {
		object.add(object.singleLine, text, "", null, text);
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		object.add(object.twoLines, text1, text2, null, value);
	}

	public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
		object.add(object.twoLinesAndBitmap, text1, text2, bitmap, text1);
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		object.add(object.twoLinesAndBitmap, text1, text2, bitmap, value);
	}

	public Object GetItem(int index) {
		return object.items.get(index).value;
	}

	public void Clear() {
		object.items.clear();
		object.adapter.notifyDataSetChanged();
	}

	public void SetSelection(int position) {
		object.setSelection(position);
	}

	public void setScrollingBackgroundColor(int color) {
		object.setCacheColorHint(color);
	}

	public ListLayout getTwoLinesLayout() {
		return object.twoLines;
	}

	public ListLayout getTwoLinesAndBitmap() {
		return object.twoLinesAndBitmap;
	}

	/** The template of a kind of row: its views, their settings and the row's height. */
	public static class ListLayout {
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
		public ViewWrapper<ImageView> ImageView = new ViewWrapper<ImageView>();
		public Drawable Background;
		final BALayout template;
		int itemHeight;

		ListLayout(Context context, int height, boolean secondLine, boolean bitmap) {
			template = new BALayout(context);
			itemHeight = Common.DipToCurrent(height);
			int left = Common.DipToCurrent(bitmap ? height : 5), line = secondLine ? itemHeight / 2 : itemHeight;
			if (bitmap)
				add(ImageView, new ImageView(context), 0, 0, itemHeight, itemHeight);
			add(Label, new TextView(context), left, 0, -1, line);
			if (secondLine)
				add(SecondLabel, new TextView(context), left, line, -1, line);
		}

		@SuppressWarnings("unchecked")
		private <T extends View> void add(ViewWrapper<T> vw, View view, int left, int top, int width, int height) {
			vw.setObject((T) view);
			template.addView(view, new BALayout.LayoutParams(left, top, width, height));
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	static class Item {
		ListLayout layout;
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
	}

	public static class SimpleListView extends ListView {
		final ArrayList<Item> items = new ArrayList<Item>();
		final ListLayout singleLine, twoLines, twoLinesAndBitmap;
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position).value;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(items.get(position));
			}
		};

		public SimpleListView(Context context) {
			super(context);
			singleLine = new ListLayout(context, 50, false, false);
			twoLines = new ListLayout(context, 60, true, false);
			twoLinesAndBitmap = new ListLayout(context, 60, true, true);
			setAdapter(adapter);
		}

		void add(ListLayout layout, CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
			Item item = new Item();
			item.layout = layout;
			item.text1 = text1;
			item.text2 = text2;
			item.bitmap = bitmap;
			item.value = value;
			items.add(item);
			adapter.notifyDataSetChanged();
		}

		private View row(Item item) {
			ListLayout t = item.layout;
			BALayout row = new BALayout(getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, t.itemHeight));
			if (t.Background != null)
				row.setBackground(t.Background.getConstantState().newDrawable());
			for (int i = 0; i < t.template.getChildCount(); i++) {
				View v = t.template.getChildAt(i), copy;
				if (v instanceof TextView) {
					TextView source = (TextView) v, text = new TextView(getContext());
					text.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
					text.setTextColor(source.getTextColors());
					text.setGravity(source.getGravity());
					text.setText(v == t.Label.getObject() ? item.text1 : item.text2);
					copy = text;
				} else {
					ImageView image = new ImageView(getContext());
					image.setImageBitmap(item.bitmap);
					copy = image;
				}
				copy.setVisibility(v.getVisibility());
				BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
				row.addView(copy, new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height));
			}
			return row;
		}
	}
}
