/*
 * Finds the five views of a search result row by id and stores them in the holder's fields, then
 * nulls those fields on unbind. Each lookup is required and typed, so a row layout that lacks one
 * of these ids, or holds another view type there, fails when the holder is built.
 */
package pelravex.com.huanzhe.modulechat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class SearchAdapter$Holder_ViewBinding implements Unbinder {
  private SearchAdapter.Holder target;

  @UiThread
  public SearchAdapter$Holder_ViewBinding(SearchAdapter.Holder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.keshi = Utils.findRequiredViewAsType(source, R.id.keshi, "field 'keshi'", TextView.class);
    // The nickname field is filled from the view with id name, so field and id names differ here.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.name, "field 'nickname'", TextView.class);
    target.avatar_container = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatar_container'", LinearLayout.class);
    target.yiyuan_keshi = Utils.findRequiredViewAsType(source, R.id.yiyuan_keshi, "field 'yiyuan_keshi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.Holder target = this.target;
    // Throws on a second unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.keshi = null;
    target.nickname = null;
    target.avatar_container = null;
    target.yiyuan_keshi = null;
  }
}
