/*
 * Binds the two views of one relation list row into a FamilyRelationAdapter.viewHolder and later
 * clears them again. The constructor fills the holder's fields from the row view, and unbind sets
 * them back to null.
 */
package pelravex.com.huanzhe.moudledoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

/**
 * Keeps the holder until unbind, so the fields can be cleared and a second unbind can be detected.
 */
public class FamilyRelationAdapter$viewHolder_ViewBinding implements Unbinder {
private FamilyRelationAdapter.viewHolder target;

@UiThread
public FamilyRelationAdapter$viewHolder_ViewBinding(FamilyRelationAdapter.viewHolder target, View source) {
    this.target = target;

    // A required lookup: if the row layout lacks this id or the view is not a TextView, the lookup
    // fails and the holder is never built.
    target.famile_relation_sort = Utils.findRequiredViewAsType(source, R.id.famile_relation_sort, "field 'famile_relation_sort'", TextView.class);
    target.famile_relation_choose = Utils.findRequiredViewAsType(source, R.id.famile_relation_choose, "field 'famile_relation_choose'", ImageView.class);
}

@Override
@CallSuper
public void unbind() {
    FamilyRelationAdapter.viewHolder target = this.target;
    // unbind may run only once, because the reference is dropped right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.famile_relation_sort = null;
    target.famile_relation_choose = null;
}
}
