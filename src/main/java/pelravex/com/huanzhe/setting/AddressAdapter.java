/*
 * Shows res_user_address.InfoBean items through CommonAdapter. The data list and row layout id are
 * passed straight to the superclass, and for each row init writes the item's getName() into
 * tv_city_name.
 */
package pelravex.com.huanzhe.setting;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.adapter.BaseViewHolder;
import pelravex.com.huanzhe.adapter.CommonAdapter;
import pelravex.com.huanzhe.response.res_user_address;

public class AddressAdapter extends CommonAdapter<res_user_address.InfoBean> {

    public AddressAdapter(Context context, List<res_user_address.InfoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, res_user_address.InfoBean cpityBean, int position) {

        TextView tv_province_city_name = (TextView) holder.getView(R.id.tv_city_name);
        ImageView iv_more = (ImageView)holder.getView(R.id.iv_more);
        tv_province_city_name.setText(cpityBean.getName());


    }


}
