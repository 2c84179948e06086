/*
 * Stores the required view with id text, taken from com.tom.album.R, in the holder's content
 * field. unbind() clears it, and a second call throws because target is nulled first.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tom.album.R;

public class DocQuickAdapter$Holder_ViewBinding implements Unbinder {
  private DocQuickAdapter.Holder target;

  @UiThread
  public DocQuickAdapter$Holder_ViewBinding(DocQuickAdapter.Holder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.text, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocQuickAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
