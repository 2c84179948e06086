/*
 * Shows the single prescription passed in as one row: getCount is fixed at 1, so the position
 * argument is ignored. getView fills drug, dosage, form and date range, and requests the doctor's
 * name by id. It then sets the number of days until the end date.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.MyUserInfoCache;
import com.xyjtech.laoganbu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import pelravex.com.huanzhe.util.DateUtils;

public class PrescAdapter extends BaseAdapter {
    private Context context;
    /**
     * Can be null, as Dialog_Presc passes it. In that case both try blocks catch the failure, the
     * text fields keep whatever they held, and the day field is set empty.
     */
    private PrecDetailsBean.DataBean datas;
    public PrescAdapter(Context context, PrecDetailsBean.DataBean datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if(view ==null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_presc, null);
            holder = new Holder(view);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }

        try {
            holder.txmed.setText(datas.getDrugName()+","+datas.getDosage()+datas.getUnits()+"/次,"+datas.getDrugTime());
            holder.txdate.setText(datas.getDrugForm()+","+datas.getStartDate()+"-"+datas.getEndDate());
            // The name is not set here directly; MyUserInfoCache.setUserNick receives the doctor
            // id together with the txfrom view.
            MyUserInfoCache.getInstance().setUserNick(datas.getDocId(), holder.txfrom);
        }catch (Exception e){
            e.printStackTrace();
        }
        SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");
        Date date =new Date(System.currentTimeMillis());
        String days = null;
        try {
            Date endDate = myFmt.parse(datas.getEndDate());
            // Unlike DrugTaskAdapter, date here is the current instant rather than today at
            // midnight, and no marker icon is set.
            if (!endDate.equals(date)){
                int day = DateUtils.daysBetween(date,endDate);
                days = String.valueOf(day);
            }
        }catch (Exception e){

        }
        // days stays null when parsing fails or the dates are equal, and setText(null) shows an
        // empty field.
        holder.txday.setText(days);
        return view;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    class Holder{
        @BindView(R.id.img_hub) ImageView hub;
        @BindView(R.id.tx_med) TextView txmed;
        @BindView(R.id.tx_date) TextView txdate;
        @BindView(R.id.tx_from) TextView txfrom;
        @BindView(R.id.tx_day) TextView txday;
        @BindView(R.id.lin_day_area) LinearLayout lin_days;

        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
