/*
 * Builds and drives an app update prompt: a version label, release notes split into list rows, and
 * buttons whose visibility depends on whether an upgrade exists and whether it is mandatory. The
 * constructor wires every view and listener, sizes the panel to three quarters of the screen
 * width, and feeds the note sentences to UploadAppMsgAsapter. A Dialogcallback must be registered
 * through setDialogCallback before the cancel, confirm or force buttons are tapped, because their
 * listeners call it. After confirming, the buttons give way to a percent label that the caller
 * updates with setMax1, setProgress1 and setTextProgress1.
 */
package pelravex.com.huanzhe.util.update;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import org.jsoup.helper.StringUtil;

public class NewUpdateDialog {
	private Context context;
	private TextView tv_title, tv_n_cancel, tv_progress, tv_force, tv_codename;
	public ProgressBar progressBar;
	private LinearLayout rel, ll_bottom;
	private TextView tv_cancel, tv_sure;
	private Dialog dialog;
	private Dialogcallback dialogcallback;
	private ListView mList;
	private UploadAppMsgAsapter mAdapter;
	/**
	 * Divisor for the percent label; the default 100 shows a progress value unchanged as a
	 * percentage until setMax1 replaces it.
	 */
	private int max = 100;

	/**
	 * upgrade picks upgrade mode or intro mode; mustupgrade only matters when upgrade is true.
	 */
	public NewUpdateDialog(final Context context, boolean upgrade,
			boolean mustupgrade, String message, String codename) {
		this.context = context;
		dialog = new Dialog(context, R.style.updatadialog);
		dialog.setContentView(R.layout.upload_newdialog);
		tv_title = (TextView) dialog.findViewById(R.id.upload_title);
		tv_n_cancel = (TextView) dialog.findViewById(R.id.up_n_cancell);
		tv_progress = (TextView) dialog.findViewById(R.id.tv_progress);
		tv_force = (TextView) dialog.findViewById(R.id.tv_force);
		rel = (LinearLayout) dialog.findViewById(R.id.rel);
		tv_codename = (TextView) dialog.findViewById(R.id.appCodeName);
		progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
		mList = (ListView) dialog.findViewById(R.id.upload_lsit);
		ll_bottom = (LinearLayout) dialog.findViewById(R.id.ll_bottom);
		tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
		tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
		// The code name follows a "v" prefix, so "1.2.0" is shown as v1.2.0 after the label.
		tv_codename.setText("版本号: v" + codename);
		int width = getScreenWidth(context);

		// For example, a 1080 px wide screen gives an 810 px panel; the cast truncates any
		// fraction.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (width * 0.75),
				FrameLayout.LayoutParams.WRAP_CONTENT);
		rel.setLayoutParams(lp);
		if (upgrade) {
			tv_title.setText("版本升级");
			// Mandatory upgrade: only the force button is shown and the cancel row is hidden, so
			// the buttons offer no way to decline.
			if (mustupgrade) {
				tv_force.setVisibility(View.VISIBLE);
				tv_n_cancel.setVisibility(View.GONE);
				tv_progress.setVisibility(View.GONE);
				ll_bottom.setVisibility(View.GONE);
			} else {
				tv_force.setVisibility(View.GONE);
				tv_n_cancel.setVisibility(View.GONE);
				tv_progress.setVisibility(View.GONE);
				ll_bottom.setVisibility(View.VISIBLE);
			}
		} else {
			tv_title.setText("版本介绍");
			tv_n_cancel.setVisibility(View.VISIBLE);
			tv_progress.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.GONE);
			tv_force.setVisibility(View.GONE);
		}
		// A null, empty or whitespace-only message is replaced so the list always has at least one
		// row.
		if (StringUtil.isBlank(message)) {
			message = "暂无更新内容";
		}
		// Each sentence ending in a full-width full stop becomes a row; "A。B。" gives two rows
		// because split drops trailing empty strings.
		String messages[] = message.split("。");
		mAdapter = new UploadAppMsgAsapter(context, messages);
		mList.setAdapter(mAdapter);
		// Limit the list to the height of five rows
		if (messages.length > 5) {
			// Row 1 serves as the sample; measure(0, 0) passes unspecified specs so it reports its
			// natural height, and 48 px rows would give a 240 px list.
			View item = mAdapter.getView(1, null, mList);
			item.measure(0, 0);
			ViewGroup.LayoutParams layoutParams = mList.getLayoutParams();
			layoutParams.height = item.getMeasuredHeight() * 5;
			mList.setLayoutParams(layoutParams);
		}
		// The close text only dismisses and does not notify the callback.
		tv_n_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogcallback.dialogCancel();
				dismiss();
			}
		});
		// Confirm leaves the dialog open and swaps the buttons for the percent label while the
		// callback starts the work.
		tv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogcallback.dialogdo();
				tv_n_cancel.setVisibility(View.GONE);
				tv_progress.setVisibility(View.VISIBLE);
				ll_bottom.setVisibility(View.GONE);
				tv_force.setVisibility(View.GONE);
			}
		});
		tv_force.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialogcallback.dialogdo();
				tv_n_cancel.setVisibility(View.GONE);
				tv_progress.setVisibility(View.VISIBLE);
				ll_bottom.setVisibility(View.GONE);
				tv_force.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * dialogdo fires from the confirm and force buttons; dialogCancel fires only from the cancel
	 * button.
	 */
	public interface Dialogcallback {
		void dialogdo();

		void dialogCancel();
	}

	public void setDialogCallback(Dialogcallback dialogcallback) {
		this.dialogcallback = dialogcallback;
	}

	/**
	 * true makes the dialog modal, ignoring back presses and outside touches; false allows both to
	 * close it.
	 */
	public void dialogVisible(boolean isshow) {
		if (isshow) {
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		} else {
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
		}
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * hide keeps the dialog so show can bring it back, while dismiss removes it.
	 */
	public void hide() {
		dialog.hide();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Updates the bar limit and the percent divisor together so both use the same scale.
	 */
	public void setMax1(int total) {
		progressBar.setMax(total);
		this.max = total;
	}

	public void setProgress1(int progress) {
		progressBar.setProgress(progress);
	}

	public void setTextProgress1(int progress) {
		// Multiplying before dividing keeps precision: progress 512 of max 2048 gives 51200 / 2048
		// = 25%, whereas dividing first would give 0.
		tv_progress.setText((progress * 100) / max + "%");
	}

	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		return w;
	}

}
