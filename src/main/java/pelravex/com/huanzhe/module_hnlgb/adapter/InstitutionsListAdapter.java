/*
 * Lists institutions in a RecyclerView, each with an avatar, a name, an article count and a pin
 * toggle, and sends pin and unpin requests to the server. onBindViewHolder fills a row and picks
 * its icon and background from the item's top flag. Tapping the icon calls zhiding when the flag
 * is "0" and cancelzhiding otherwise. Both requests show a blocking progress dialog, which each
 * callback dismisses. A successful pin moves the item to the head of the local list. A successful
 * unpin only posts a RefreshEvent on the EventBus, and the list is reloaded by whoever subscribes
 * to it.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.common.util.media.GlideApp;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.adapter.RecycleBaseRefreshAdapter;
import pelravex.com.huanzhe.event.RefreshEvent;
import pelravex.com.huanzhe.module_hnlgb.bean.InstitutionsBean;

public class InstitutionsListAdapter extends RecycleBaseRefreshAdapter<InstitutionsBean.DataBean, InstitutionsListAdapter.ViewHolder> {
    public InstitutionsListAdapter(Context context) {
        super(context);
    }

    /**
     * One dialog is built lazily from the adapter's context and reused for every request. It stays
     * null until the first showProgressDialog call.
     */
    protected ProgressDialog pdialog = null;

    public void showProgressDialog(String msg) {
        if (pdialog == null)
            pdialog = new ProgressDialog(context);
        // While the dialog is already showing, a further call returns at once and leaves the
        // current message in place.
        if (pdialog.isShowing())
            return;
        // The dialog is not cancelable, so back cannot close it during a request; only
        // disProgressDialog closes it.
        pdialog.setCancelable(false);
        pdialog.setMessage(msg);
        pdialog.show();
    }

    protected void disProgressDialog() {
        // If dismiss throws, the exception is printed and dismiss is called once more.
        try {
            if (pdialog != null) {
                pdialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (pdialog != null) {
                pdialog.dismiss();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_institutions_list, parent, false);
        // Passing true makes the ViewHolder bind its view fields with ButterKnife.
        return new ViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        InstitutionsBean.DataBean data = mlist.get(position);

        holder.tvName.setText(data.getName());
        holder.tvWenzhang.setText("文章数："+data.getCount());

        // A top value of "0" means not pinned and shows the zhiding_1 icon on white. Any other
        // value means pinned and shows zhiding_2 on #efefef. getTop must not return null, or
        // equals throws.
        if (data.getTop().equals("0")){
            holder.ivZhiding.setImageResource(R.mipmap.zhiding_1);
            holder.rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holder.ivZhiding.setImageResource(R.mipmap.zhiding_2);
            holder.rlAll.setBackgroundColor(Color.parseColor("#efefef"));
        }

        // A new listener is set on every bind. It reads the item's top flag at click time, so a
        // flag changed by a successful pin decides what the next tap sends.
        holder.ivZhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getTop().equals("0")) {
                    //置顶功能
                    zhiding(position);
                } else {
                    //取消置顶
                    cancelzhiding(position);
                }
            }
        });

        // The avatar path goes to Glide unchanged. The lgb_information mipmap shows until the
        // image loads, and dontAnimate skips the fade.
        GlideApp.with(context).load(data.getPath())
                .placeholder(R.mipmap.lgb_information)
                .dontAnimate().into(holder.imgAvator);

    }


    //置顶功能
    private void zhiding(final int position) {
        // Posts the item's id as orgId to the pin endpoint under SystemConfig.BaseUrl. The same
        // position is used again inside the response to find the item to move.
        showProgressDialog("提交中，请稍后...");

        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/org/token/cms/top1")
                .addParams("orgId", mlist.get(position).getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                // The reply must be JSON whose "success" and "message" keys can be read as
                // strings. A parse error or a missing key is only printed; the dialog is already
                // gone by then, so the user sees no toast.
                try {
                    JSONObject obj = new JSONObject(response);
                    String Status = obj.getString("success");
                    String message = obj.getString("message");
                    // Success means a "success" value of "0". Any other value only shows the
                    // server's message and leaves the list unchanged.
                    if (TextUtils.equals(Status, "0")) {
                        //成功

                        InstitutionsBean.DataBean dataBean = mlist.get(position);
                        // Example: pinning the item at index 3 of five sets its top to "1",
                        // removes it, and inserts it at index 0. The former items 0 to 2 move to 1
                        // to 3, and notifyDataSetChanged rebinds every row at its new position.
                        dataBean.setTop("1");

                        mlist.remove(position);
                        mlist.add(0,dataBean);
                        notifyDataSetChanged();

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //取消置顶
    private void cancelzhiding(final int position) {
        // Sends the same request shape as zhiding, but to the cancel-top endpoint.
        showProgressDialog("提交中，请稍后...");

        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/sys/org/token/cms/cancel-top1")
                .addParams("orgId", mlist.get(position).getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disProgressDialog();
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                disProgressDialog();
                try {
                    JSONObject obj = new JSONObject(response);
                    String Status = obj.getString("success");
                    String message = obj.getString("message");
                    if (TextUtils.equals(Status, "0")) {
                        //成功

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        
                        // Unlike a pin, this leaves the local list as it is: the item keeps its
                        // place and its top flag until a RefreshEvent subscriber reloads the data.
                        EventBus.getDefault().post(new RefreshEvent());
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avator)
        RoundedImageView imgAvator;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_wenzhang)
        TextView tvWenzhang;
        @BindView(R.id.rl_all)
        RelativeLayout rlAll;
        @BindView(R.id.iv_zhiding)
        ImageView ivZhiding;

        public ViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
