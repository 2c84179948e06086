/*
 * Shows a title-less dialog where the user types an identity card number and sends it to the
 * server's id-card verification endpoint. The OK button rejects empty input with a toast and
 * otherwise calls VerIdcard. The reply is parsed as JSON. A "0" success flag derives sex and
 * birthday from the number, hands them to the listener and dismisses the dialog. Any other flag
 * shows the server message and keeps the dialog open. Set the listener through setLisenter before
 * OK is tapped, or the result is dropped.
 */
package pelravex.com.huanzhe.moudleaccount;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;

public class DialogInputIdcard extends Dialog {

    ImageView btcancel;
    Button btok;
    EditText editText;
    /**
     * Used as a pair: dateFormat parses the eight-digit birthday cut from the card number and
     * dateFormat1 reformats it, e.g. 19900101 becomes 1990-01-01.
     */
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateFormat1=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * When this is null, a verified number still dismisses the dialog, but its values go nowhere.
     */
    public DialogInputIdcard.IdcardCheckedLisenter idcardCheckedLisenter;
    Context context;
    public DialogInputIdcard(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context=context;
        // The no-title feature has to be requested before any content view is set, which the
        // constructor guarantees.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setLisenter(DialogInputIdcard.IdcardCheckedLisenter idcardCheckedLisenter) {
        this.idcardCheckedLisenter = idcardCheckedLisenter;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_idcard_input);
        Window dialogWindow = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
            // Width is 94% of the screen and -2 is WRAP_CONTENT; a 1080 px wide display gives
            // (int) 1015.2 = 1015 px.
            dialogWindow.setLayout((int) (d.widthPixels * 0.94), -2);
            editText=findViewById(R.id.ed_idcardinput);
        btok=findViewById(R.id.id_ok);
        btcancel=findViewById(R.id.btn_cancel);
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查身份证号
                if(TextUtils.isEmpty(editText.getText().toString())){
                    Toast.makeText(context,"请输入身份证号！",Toast.LENGTH_LONG).show();
                    return;
                }else {
                    final String idcard=editText.getText().toString();
                    // Only emptiness is checked locally; length and format go straight to the
                    // verification request.
                    VerIdcard(idcard);
                }

            }
        });
    }

    private void VerIdcard(final String idcard) {
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl+"/acc/common/verify/id-card")
                .addParams("idCard", idcard)
                .addParams("userType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only prints the trace, with no toast, and the dialog
                        // stays open.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("ver id card",response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Both keys must exist; a missing one throws JSONException, caught
                            // below, leaving the dialog open with no feedback.
                            String flag=jsonObject.getString("success");
                            String msg=jsonObject.getString("message");

                            if("0".equals(flag)){
                                String birthday;
                                String sexstr;
                                // A 15-character number holds a yyMMdd birth date at positions
                                // 6-11, prefixed with "19", and its sex digit at index 14. Any
                                // other length is read as 18 characters, with yyyyMMdd at 6-13 and
                                // the sex digit at index 16. For example, if characters 6-13 are
                                // 19850312 and index 16 is 7, birthday is 19850312 and sexstr is
                                // 7.
                                if(idcard.length()==15) {
                                    //15
                                    birthday = "19"+ idcard.substring(6, 12);
                                    sexstr = idcard.substring(14, 15);
                                }else {
                                    birthday = idcard.substring(6, 14);
                                    sexstr = idcard.substring(16, 17);
                                }
                                String sex;
                                // An odd digit maps to "0" and an even one to "1"; with sexstr 7,
                                // 7 % 2 == 1 gives "0".
                                if (Integer.parseInt(sexstr) % 2 == 1) {
                                    //男
                                    sex = "0";
                                } else {
                                    sex = "1";
                                }

                                try {
                                    Date birthdaydate = dateFormat.parse(birthday);//具体对应上面的参数
                                    birthday = dateFormat1.format(birthdaydate);
                                } catch (ParseException e) {
                                    // On a parse failure the birthday is passed on still in its
                                    // raw eight-digit form.
                                    e.printStackTrace();
                                }

                                if(idcardCheckedLisenter!=null){
                                   idcardCheckedLisenter.rightIdcard(sex,birthday,idcard);
                                }
                                dismiss();


                            }else {
                                //错误的身份证
                                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                });

    }

    /**
     * sex is "0" or "1", birthday is yyyy-MM-dd (or raw digits if parsing failed), and idcard is
     * the text as typed.
     */
    public interface IdcardCheckedLisenter{
        void rightIdcard(String sex,String birthday,String idcard);
    }
}
