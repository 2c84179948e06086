/*
 * Looks up eight views of a schedule row: the index, mor and noon text views, the two icons, the
 * two click layouts and the top line. Each is stored on the holder, and every lookup is required.
 * unbind() clears them all after nulling target, so a second call throws.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class DocTimeAdapter$Holder_ViewBinding implements Unbinder {
  private DocTimeAdapter.Holder target;

  @UiThread
  public DocTimeAdapter$Holder_ViewBinding(DocTimeAdapter.Holder target, View source) {
    this.target = target;

    // A layout missing any of these ids fails here at bind time, not later when the adapter uses
    // the view.
    target.index = Utils.findRequiredViewAsType(source, R.id.tx_index, "field 'index'", TextView.class);
    target.mor = Utils.findRequiredViewAsType(source, R.id.tx_mor, "field 'mor'", TextView.class);
    target.noon = Utils.findRequiredViewAsType(source, R.id.tx_noon, "field 'noon'", TextView.class);
    target.iconm = Utils.findRequiredViewAsType(source, R.id.icon_mor, "field 'iconm'", ImageView.class);
    target.iconn = Utils.findRequiredViewAsType(source, R.id.icon_noon, "field 'iconn'", ImageView.class);
    // These two layouts are the tap targets the adapter wires to the callback.
    target.remor = Utils.findRequiredViewAsType(source, R.id.re_mor, "field 'remor'", LinearLayout.class);
    target.renoon = Utils.findRequiredViewAsType(source, R.id.re_noon, "field 'renoon'", LinearLayout.class);
    // Bound as a plain View because the adapter only changes its visibility.
    target.line = Utils.findRequiredView(source, R.id.top_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DocTimeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index = null;
    target.mor = null;
    target.noon = null;
    target.iconm = null;
    target.iconn = null;
    target.remor = null;
    target.renoon = null;
    target.line = null;
  }
}
