/*
 * Fetches one prescription by medicine id and shows it in a bottom dialog with cancel, yes and no
 * actions, reporting the choice through DialogListener. getDialog wires the three buttons, builds
 * the dialog, then posts medId to the getPrescription endpoint. The dialog is shown only from the
 * response callback, and only after the JSON parses and its success field equals "0". Both
 * callbacks call listener.unshow() first, so the caller can clear a loading state whether the
 * request succeeds or fails. setDialogSize then places the window at the bottom edge at full
 * width.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.util.Densityutil;

public class Dialog_presc_bottom {
    /**
     * Assigned in getDialog before the request goes out; the click handlers read it only when
     * clicked, which is after that assignment.
     */
    Dialog contentDialog;
    PrescAdapter  adapter;
    public void getDialog(final Context myApp, final DialogListener listener, final String medId){
        LayoutInflater factory = LayoutInflater.from(myApp);
       // Kept on the instance as well; the handlers below use the final parameter of the same
       // name.
       this.listener = listener;
        View view1 =  factory.inflate(R.layout.dialog_presc_bottom,null);
        TextView cancle= (TextView) view1.findViewById(R.id.tx_cancle);
        TextView yes= (TextView) view1.findViewById(R.id.tx_yes);
        TextView no= (TextView) view1.findViewById(R.id.tx_no);
        // Cancel only dismisses; unlike yes and no, it sends nothing to the listener.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentDialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  listener.onClick(false);
                contentDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(true);
                contentDialog.dismiss();
            }
        });
        contentDialog = new Dialog(myApp,R.style.Dialog_bot);
        contentDialog.setContentView(view1);
        final ListView   prescList = (ListView) view1.findViewById(R.id.list);
        Log.e("prescriptionID111",medId);
        // Posts medId as a form parameter. The dialog stays hidden until a response arrives, so a
        // failed request produces only the unshow callback.
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl+ "/med/getPrescription")
                .addParams("medId",medId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("prescriptionID",e.toString());
                       // On a network error no dialog and no toast appear.
                       listener.unshow();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("prescriptionID222",response);
                        listener.unshow();
                        // The null check covers an empty body, for which Gson returns null; any
                        // success value other than "0" falls through to the failure toast.
                        PrecDetailsBean   mdata =  new Gson().fromJson(response,PrecDetailsBean.class);
                        if (null!=mdata&&TextUtils.equals(mdata.getSuccess(),"0")){
                           adapter = new PrescAdapter(myApp,mdata.getData());
                            prescList.setAdapter(adapter);
                            // The size comes from the new adapter's row count and is applied
                            // before show(), so the window opens already placed and sized.
                            setDialogSize(contentDialog,myApp,adapter.getCount());
                            contentDialog.show();
                        }else{
                            Toast.makeText(myApp,"查询失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Positions the window by editing its LayoutParams: x 0 and y equal to the display height push
     * it to the bottom, and width -1 is MATCH_PARENT. Height is 392dp when there are more than
     * three rows and WRAP_CONTENT otherwise. For example, a count of 5 gives 392dp, while a count
     * of 2 lets the list decide the height.
     */
    private void setDialogSize(Dialog dialog, Context context, int count){
        WindowManager windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow=dialog.getWindow();
        WindowManager.LayoutParams lp =  dialogWindow.getAttributes();
                lp.x = 0; // 新位置X坐标
                lp.y = windowManager.getDefaultDisplay().getHeight();// 新位置Y坐标
                lp.width = -1; // 宽度
        if (count>3){
                lp.height = Densityutil.dip2px(context,392); // 高度
        }else{
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        }
        // Hands the edited params back to the dialog so the new position and size take effect.
        dialog.onWindowAttributesChanged(lp);
    }
    private void  getPrescription(Context context, String medId, ListView listview){
        Log.e("prescriptionID",medId);
    }
    DialogListener listener;
    /**
     * onClick(true) comes from yes and onClick(false) from no; unshow comes from whichever request
     * callback runs.
     */
    public interface DialogListener{
        void onClick(boolean isPresc);
        void unshow();
    }
}
