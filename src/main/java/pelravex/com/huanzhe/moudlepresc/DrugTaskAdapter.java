/*
 * Lists prescription entries, one row per DataBean, showing drug, dosage and schedule, form and
 * date range, the prescribing doctor, and the days left. getView reuses the recycled row through
 * the Holder stored in its tag and fills the text fields from the entry at that position. It then
 * compares the end date with today to set a day count and a colored marker.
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

import com.xyjtech.laoganbu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pelravex.com.huanzhe.util.DateUtils;

public class DrugTaskAdapter extends BaseAdapter {
    private Context mcontext;
    /**
     * The constructor replaces this list with the caller's list as is, so getCount and getView
     * read the caller's list directly.
     */
    private List<res_getPrescriptionInfo.DataBean>list = new ArrayList<>();
    public DrugTaskAdapter(List<res_getPrescriptionInfo.DataBean> presc, Context context){
        list = presc;
        mcontext = context;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A Holder is built only for a new row and stored in its tag; recycled rows fetch the same
        // Holder back.
        if(view ==null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.item_presc, null);
            holder = new Holder(view);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }
        res_getPrescriptionInfo.DataBean mdata = list.get(i);
        holder.txmed.setText(mdata.getDrugName()+","+mdata.getDosage()+mdata.getUnits()+"/次,"+mdata.getDrugTime());
        holder.txdate.setText(mdata.getDrugForm()+","+mdata.getStartDate()+"-"+mdata.getEndDate());
        holder.txfrom.setText(mdata.getDocUserName());

        // Formatting now and parsing it back drops the time of day, so todayDate is midnight and
        // daysBetween works on whole dates.
        SimpleDateFormat myFmt=new SimpleDateFormat("yyyy-MM-dd");
        Date date =new Date(System.currentTimeMillis());
        String current = myFmt.format(date);
        // An end date that is not in yyyy-MM-dd form throws here; the empty catch leaves the day
        // text and marker as they were.
        try {
            Date endDate = myFmt.parse(mdata.getEndDate());
            Date todayDate = myFmt.parse(current);
            if (!endDate.equals(date)){
                // Markers by day count: 15 or more uses shape_presc2, 6 to 14 uses shape_presc1
                // and 1 to 5 uses shape_presc3. At 0 the number is replaced by the end-today text,
                // and below 0 the number stays and no marker is set. For example, 10 days gives
                // the text "10" and shape_presc1.
                int days = DateUtils.daysBetween(todayDate,endDate);
                holder.txday.setText(String.valueOf(days));
                if (days>=15){
                    holder.hub.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.shape_presc2));
                }else if (5<days&&days<15){
                    holder.hub.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.shape_presc1));
                }else if (days>0&&days<=5) {
                    holder.hub.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.shape_presc3));
                }else if (days>=0){
                    holder.txday.setText("今天结束");
                }
            }
        }catch (Exception e){

        }
        return view;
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
