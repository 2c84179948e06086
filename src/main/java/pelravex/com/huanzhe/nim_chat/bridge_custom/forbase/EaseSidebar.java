/*
 * Draws a vertical index strip of 28 labels in equal-height slots: a search label from resources,
 * A to Z, and "#". Touching the strip maps the finger's y to a slot and shows that label in the
 * TextView with id floating_header inside the parent. It also scrolls the ListView given to
 * setListView to the matching section through the adapter's SectionIndexer. While the finger is
 * down, the strip darkens, its text turns white and a hint drawable follows the finger. Without
 * setListView, touches only change the strip's look.
 */
package pelravex.com.huanzhe.nim_chat.bridge_custom.forbase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

public class EaseSidebar extends View {
	private String[] sections;
	private TextView header;
	private ListView mListView;
	/**
	 * Found lazily on the first touch and then reused for later touches.
	 */
	private SectionIndexer sectionIndex = null;

	private Paint paint;
	/**
	 * Slot height in pixels, set by onDraw and read by sectionForPoint.
	 */
	private float height;
	private Drawable hintDrawable;
	private Context context;
	//	只用于显示 手指按下的图标
	private float offset;
	/**
	 * True while the finger is down; onDraw draws the hint drawable only then.
	 */
	boolean hit;

	public EaseSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public void setListView(ListView list) {
		mListView = list;
	}

	private void init() {
		sections = new String[] { context.getString(R.string.search_new), "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
                "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
                "W", "X", "Y", "Z", "#" };

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		hintDrawable = context.getResources().getDrawable(R.drawable.nim_contact_letter_view_hit_point);
		// Bounds sit at the origin at intrinsic size; onDraw moves the canvas to place the hint.
		hintDrawable.setBounds(0, 0, hintDrawable.getIntrinsicWidth(), hintDrawable.getIntrinsicHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float widthCenter = getWidth() / 2;
		// Example: a 560px tall view gives 28 slots of 20px and a text size of about 16.67, with
		// label i on baseline 20*(i+1). height uses integer division, so a 570px view also gets
		// 20, not about 20.36.
		float textHeight = ((float) getHeight() / sections.length) * 5 / 6;
		paint.setTextSize(textHeight);
		height = getHeight() / sections.length;

		for (int i = sections.length - 1 ; i > -1; i--) {
			canvas.drawText(sections[i], widthCenter, height * (i + 1), paint);
		}

		if (hit) {
			// Centers the hint horizontally in the strip and vertically on the finger's y.
			float hintX = (getWidth() / 2) - hintDrawable.getIntrinsicWidth() / 2;
			float hintY = offset - (hintDrawable.getIntrinsicHeight() / 2);

			// save and restore keep the translate from shifting anything drawn later.
			canvas.save();
			canvas.translate(hintX, hintY);
			hintDrawable.draw(canvas);
			canvas.restore();
		}

	}

	private int sectionForPoint(float y) {
		// Example: y = 65 with 20px slots gives index 3, the label "C". A y above the top clamps
		// to slot 0, and one past the last slot clamps to "#".
		int index = (int) (y / height);
		if (index < 0) {
			index = 0;
		}

		if (index > sections.length - 1) {
			return sections.length - 1;
		}

		return index;
	}

	/**
	 * Needs header to be set, which ACTION_DOWN does before calling this.
	 */
	private void setHeaderTextAndscroll(MotionEvent event) {
		if (mListView == null) {
			return;
		}

		String str = sections[sectionForPoint(event.getY())];
		header.setText(str);

		ListAdapter ia = mListView.getAdapter();
		if (sectionIndex == null) {
			// A ListView with header or footer views wraps its adapter in HeaderViewListAdapter,
			// so the indexer is the wrapped adapter.
			if (ia instanceof HeaderViewListAdapter) {
				sectionIndex = (SectionIndexer) ((HeaderViewListAdapter) ia).getWrappedAdapter();
			} else if (ia instanceof SectionIndexer) {
				sectionIndex = (SectionIndexer) ia;
			} else {
				throw new RuntimeException("listview sets adapter does not implement SectionIndexer interface");
			}
		}
		// Matches by label text against the indexer's own sections; if none equals the label, the
		// header still shows it but the list does not move.
		String[] sections = (String[]) sectionIndex.getSections();
		try {
			for (int i = sections.length - 1; i > -1; i--) {
				if (sections[i].equals(str)) {
					mListView.setSelection(sectionIndex.getPositionForSection(i));
					break;
				}
			}
		} catch (Exception e) {
			Log.e("setHeaderTextAndScroll", e.getMessage());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Searched for among the parent's descendants, so the floating header must sit inside
			// the same parent as this strip.
			if (header == null)
			    header = (TextView) ((View) getParent()).findViewById(R.id.floating_header);

			setHeaderTextAndscroll(ev);
			header.setVisibility(View.VISIBLE);
			setBackgroundColor(Color.parseColor("#33000000"));
			paint.setColor(Color.WHITE);
			offset = ev.getY();
			hit = true;
			// Returning true on down claims the gesture, so the following MOVE, UP and CANCEL
			// events come here.
			return true;

		case MotionEvent.ACTION_UP:
			header.setVisibility(View.INVISIBLE);
			setBackgroundColor(Color.TRANSPARENT);
			paint.setColor(Color.GRAY);
			offset = ev.getY();
			hit = false;
			refreshDrawableState();
			return true;

		case MotionEvent.ACTION_MOVE:
			setHeaderTextAndscroll(ev);
			offset = ev.getY();
			hit = true;

			// Redraws so the hint follows the new offset.
			invalidate();
			return true;

		case MotionEvent.ACTION_CANCEL:
			header.setVisibility(View.INVISIBLE);
			setBackgroundColor(Color.TRANSPARENT);
			offset = ev.getY();
			paint.setColor(Color.GRAY);
			hit = false;
			refreshDrawableState();
			return true;
		}
		return super.onTouchEvent(ev);
	}

}
