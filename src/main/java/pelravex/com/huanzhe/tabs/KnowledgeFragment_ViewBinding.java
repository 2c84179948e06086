/*
 * The constructor looks up the list and the pull-to-refresh layout inside the source view and
 * stores them straight into the fragment's fields. unbind nulls those fields and drops its own
 * reference to the fragment, so a second unbind throws.
 */
package pelravex.com.huanzhe.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of KnowledgeFragment that its @BindView annotations name, as ButterKnife's generated
 * bindings do, and clears them again on unbind.
 */
public class KnowledgeFragment_ViewBinding implements Unbinder {
  private KnowledgeFragment target;

  @UiThread
  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error that is raised when the id is missing from source
    // or the view there has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.listView = null;
    target.ptrFrame = null;
  }
}
