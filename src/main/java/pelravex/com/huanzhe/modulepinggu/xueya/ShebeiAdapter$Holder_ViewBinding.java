/*
 * Binds ShebeiAdapter.Holder's three views for ButterKnife. The constructor finds each required id
 * in a row view and stores it in the holder, and unbind clears those fields and the target.
 */
package pelravex.com.huanzhe.modulepinggu.xueya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xyjtech.laoganbu.R;

public class ShebeiAdapter$Holder_ViewBinding implements Unbinder{
    private ShebeiAdapter.Holder target;

    @UiThread
    public ShebeiAdapter$Holder_ViewBinding(ShebeiAdapter.Holder target, View source){
        this.target = target;

        target.shebei = (ImageView)Utils.findRequiredViewAsType(source, R.id.img_shebei, "field 'shebei'", ImageView.class);
        target.tx = (TextView)Utils.findRequiredViewAsType(source, R.id.tx_shebei, "field 'tx'", TextView.class);
        target.chose = (ImageView)Utils.findRequiredViewAsType(source, R.id.img_chose, "field 'chose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        ShebeiAdapter.Holder target = this.target;
        // Clearing target on the first call makes a second unbind throw.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            this.target = null;
            target.shebei = null;
            target.tx = null;
            target.chose = null;
            return;
        }
    }
}
