/*
 * Lists doctors and, inside each doctor row, a nested LgbDocTimeAdapter of that doctor's schedule
 * sessions; tapping an open session starts a booking flow. The flow runs getTimes, which posts the
 * session's infoId and, on a success code of "0", hands the returned time slots to showDialog. The
 * confirm button of that bottom dialog passes the selected slot to saveAppoint, which posts the
 * booking and opens LgbScribeListActivity on success. One ProgressDialog and one slot Dialog are
 * created lazily and reused across requests, so both are state shared by these steps.
 */
package pelravex.com.huanzhe.module_hnlgb.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.an_yihuxibridge.ApiService;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.common.util.media.GlideApp;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.module_hnlgb.LgbScribeListActivity;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbDoctorBean;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbTimeBean;

public class LgbDoctorAdapter extends RecyclerView.Adapter<LgbDoctorAdapter.ViewHolder> {

    /**
     * The adapter owns this list: refresh copies the caller's items into it, so later changes to
     * the caller's list are not seen.
     */
    protected List<LgbDoctorBean.DataBean.DoctorsBean> mlist = new ArrayList<>();
    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * Created on first use and then reused; it stays null until showProgressDialog runs, which is
     * why disProgressDialog checks it.
     */
    protected ProgressDialog pdialog = null;
    /**
     * Built together with timesAdapter by the first showDialog call; later calls only swap in new
     * slots and show it again.
     */
    private Dialog dialog;
    private LgbTimesAdapter timesAdapter;

    public LgbDoctorAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    //加载进度条
    public void showProgressDialog(String message) {
        if (pdialog == null) {
            pdialog = new ProgressDialog(context);
        }
        // Returns early while the dialog is already showing, so overlapping requests keep the
        // first message instead of stacking dialogs.
        if (pdialog.isShowing()) {
            return;
        }
        // Not cancelable, so the dialog stays up until a request callback calls disProgressDialog.
        pdialog.setCancelable(false);
        pdialog.setMessage(message);
        pdialog.show();
    }

    //隐藏进度条
    protected void disProgressDialog() {
        // After logging, the catch block retries the dismissal, so a failing first dismiss still
        // gets a second attempt.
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
        View view = mInflater.inflate(R.layout.item_lgb_doctor, parent, false);
        ViewHolder holder = new ViewHolder(view, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        LgbDoctorBean.DataBean.DoctorsBean bean = mlist.get(i);
        viewHolder.tvName.setText(bean.getDoctorName());
        viewHolder.tvZhiwei.setText(bean.getDoctorTitle());
        viewHolder.tvGood.setText("擅长：" + bean.getSubject());
        // A fresh session adapter is built on every bind from the doctor bean at this position, so
        // a recycled row never shows another doctor's sessions.
        final LgbDocTimeAdapter adapter = new LgbDocTimeAdapter(context, bean);
        viewHolder.ryDocdata.setAdapter(adapter);
        // The listener is set after setAdapter. LgbDocTimeAdapter attaches row click handlers only
        // to rows bound while a listener is present.
        adapter.setOnItemClickListener(new LgbDocTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The checks run in order. The no-slot load text wins over status code S, so a
                // session matching both shows only the first toast; only sessions passing both
                // checks go on to fetch times.
                if (adapter.getItem(position).getRbasSessionLoadDesc().equals("无号")) {
                    Toast.makeText(context, "该时间段无号", Toast.LENGTH_SHORT).show();
                }else if(adapter.getItem(position).getRbasStatusCode().equals("S")){
                    Toast.makeText(context, "该时间已停诊", Toast.LENGTH_SHORT).show();
                } else {
                    String infoId = adapter.getItem(position).getInfoId();
                    getTimes(infoId);
                }
            }
        });
        // The image path is appended to ApiService.cmsfileurl. The placeholder shows until loading
        // finishes, and dontAnimate turns off Glide's transition.
        GlideApp.with(context).load(ApiService.cmsfileurl + bean.getImageUrl()).placeholder(R.mipmap.lgb_information).dontAnimate().into(viewHolder.imgAvator);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public LgbDoctorBean.DataBean.DoctorsBean getItem(int i) {
        return mlist.get(i);
    }

    /**
     * Replaces all items and redraws every row. Passing null throws from addAll after the list has
     * already been cleared.
     */
    public void refresh(List<LgbDoctorBean.DataBean.DoctorsBean> list) {
        mlist.clear();
        mlist.addAll(list);
        notifyDataSetChanged();
    }

    private void getTimes(String infoId) {
        // Both callbacks dismiss the progress dialog, so every response or error ends the
        // non-cancelable wait.
        showProgressDialog("数据获取中，请稍后...");
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/dh/doctor/schedu/info/querySSITime")
                .addParams("infoId", infoId)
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
                Gson gson = new Gson();
                // A response that is not JSON, or one without a success field, throws, and the
                // exception is only logged.
                try {
                    LgbTimeBean bean = gson.fromJson(response, LgbTimeBean.class);
                    // Success is the string "0"; any other code shows the server message and opens
                    // no dialog.
                    if (bean.getSuccess().equals("0")) {
                        showDialog(bean.getData());
                    } else {
                        Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The list parameter is used directly only on the first call, when the dialog is built; later
     * calls pass it through timesAdapter.refresh.
     */
    private void showDialog(final List<LgbTimeBean.DataBean> list) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog_one);
            View view = View.inflate(context, R.layout.dialog_doctor_time, null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            TextView tvQuxiao = view.findViewById(R.id.tv_quxiao);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            // 初始化Adapter
            timesAdapter = new LgbTimesAdapter(context);
            // 设置网格 3列
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(timesAdapter);
            timesAdapter.refresh(list);
            Window window = dialog.getWindow();
            // 设置显示动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            // Zero decor padding plus a MATCH_PARENT width let the sheet span the full screen
            // width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            window.setAttributes(wl);
            dialog.setContentView(view);
            dialog.show();
            tvQuxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected position of -1 counts as no choice; the dialog stays open and
                    // shows a prompt.
                    if (timesAdapter.getSelectedPosition() == -1) {
                        Toast.makeText(context, "请选择预约时间", Toast.LENGTH_SHORT).show();
                    } else {
                        LgbTimeBean.DataBean bean = timesAdapter.getItem(timesAdapter.getSelectedPosition());
                        // saveAppoint only starts the request, so the dialog closes at once while
                        // the progress dialog takes over.
                        saveAppoint(bean);
                        dialog.dismiss();
                    }
                }
            });
        } else {
            // Reuses the existing dialog and adapter. The button listeners set on the first build
            // keep working because they read timesAdapter when tapped.
            timesAdapter.refresh(list);
            dialog.show();
        }
    }

    private void saveAppoint(LgbTimeBean.DataBean bean) {
        showProgressDialog("提交中，请稍后...");
        // Posts the hospital, schedule, price, department, doctor and date, all taken from the
        // chosen slot.
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/dh/appoint/save")
                .addParams("hospitalId", bean.getHospitalId())
                .addParams("rbasId", bean.getRbasId())
                .addParams("rbasPrice", bean.getRbasPrice())
                .addParams("deptId", bean.getDeptId())
                .addParams("doctorId", bean.getDoctorId())
                .addParams("rbasDate", bean.getRbasDate())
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
                    // getString throws when success or message is absent. The catch only logs, so
                    // the user then sees no toast and stays on this screen.
                    JSONObject json = new JSONObject(response);
                    String success = json.getString("success");
                    String message = json.getString("message");
                    // TextUtils.equals tolerates a null success value. On "0" the server message
                    // is shown and the appointment list screen is opened from this adapter's
                    // context.
                    if (TextUtils.equals(success, "0")) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, LgbScribeListActivity.class));
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 自定义ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_avator)
        RoundedImageView imgAvator;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_zhiwei)
        TextView tvZhiwei;
        @BindView(R.id.tv_good)
        TextView tvGood;
        @BindView(R.id.ry_docdata)
        RecyclerView ryDocdata;

        /**
         * Binds the fields only when isItem is true; onCreateViewHolder always passes true.
         */
        public ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
