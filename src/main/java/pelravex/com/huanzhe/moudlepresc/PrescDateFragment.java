/*
 * Shows a patient's medication tasks for one chosen day, under a month calendar that puts dots on
 * days that have prescriptions. On creation it formats today as yyyy-MM-dd into tempdate, then
 * requests that day's task list and the calendar's prescription dates. Selecting a day reloads the
 * list through onDateSelected, and changing the month reloads the dots through onMonthChanged.
 * Tapping a row posts that task's id and, on success, reloads the same day. tempdate is the shared
 * state: it is the day the list shows, the day the click check tests and the day the refresh after
 * an update uses.
 */
package pelravex.com.huanzhe.moudlepresc;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.util.Densityutil;

public class PrescDateFragment extends MyBaseFragment implements OnDateSelectedListener,OnMonthChangedListener {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    /**
     * Loading dialog shown by every day-list request and dismissed in both of its callbacks;
     * tapping outside it does not close it.
     */
    ProgressDialog pd;
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    /**
     * The displayed day as a yyyy-MM-dd string; it starts empty and is set in onCreateView before
     * any request reads it.
     */
    String tempdate = "";
    /**
     * Tasks from the latest successful day request; row positions from the item click index into
     * it.
     */
    private List<BeanPrescTask.InfoBean> list;
    /**
     * CalendarDay values handed to the dot decorator; addDot appends each converted date to it.
     */
    ArrayList<CalendarDay> datesday = new ArrayList<>();
    /**
     * Prescription dates parsed from the latest successful calendar response; it is cleared and
     * refilled on each such response.
     */
    ArrayList<Calendar> dates = new ArrayList<Calendar>();
    /**
     * The one pattern used both to format dates sent to the server and to parse server dates and
     * tempdate back.
     */
    SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_date_presc, null);
        ButterKnife.bind(this, inflate);
        pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在查询用药任务！");
        // This order matters: addEmptyView needs listView, which ButterKnife.bind has just set,
        // and pd must exist before getPrescriptionUserByToday calls show on it.
        addEmptyView();
        initCal();
        initAdapter();
        Date currentTime = new Date(System.currentTimeMillis());
        tempdate = format1.format(currentTime);
        // The same string feeds both requests: the day list for today, and the calendar info keyed
        // by today's date.
        getPrescriptionUserByToday(tempdate);
        getData(tempdate);
        return inflate;
    }

    private void addEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tx_empty);
        textView.setText("无用药记录！");
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
    }

    void initAdapter() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Parsing a yyyy-MM-dd string gives midnight at the start of that day, so only
                    // days after today compare as after now. For example, selecting today gives
                    // today's midnight, which is before the current time, so the tap goes ahead.
                    if(format1.parse(tempdate).after(new Date())){
                        showTip("非当日无法执行服药！");
                        return;
                    }
                    // The position comes from the adapter, which was built from this same list, so
                    // row and task line up.
                    String prescriptionUserId = list.get(position).getPrescriptionUserId();
                    updatePrescriptionUserById(prescriptionUserId);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void updatePrescriptionUserById(final String prescriptionUserId) {
        MyOkHttpUtils.getInstance();
        // Posts the task id; the reply is read as JSON with string fields success and message,
        // where "0" means success.
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/med/updatePrescriptionUserById")
                .addParams("id", prescriptionUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("prescriptionID=-", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("prescriptionID==", response);
                try {
                    JSONObject object = new JSONObject(response);
                    String success = object.getString("success");
                    String message = object.getString("message");
                    if (TextUtils.equals(success, "0")) {
                        // On success the displayed day is fetched again, so the row shows the
                        // state the server now holds.
                        getPrescriptionUserByToday(tempdate);
                    } else {
                        // Any other success code shows the server's message as a tip.
                        showTip(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    void initCal() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int dip = Densityutil.dip2px(getActivity(), 16);
        // Tile width is the screen width less 16dp of padding, split over the 7 weekday columns.
        int width = (wm.getDefaultDisplay().getWidth() - dip) / 7;

        // Height is 90 percent of the width with integer division done first. For example, width
        // 145 gives 145 / 10 = 14, then 14 * 9 = 126.
        int high = width / 10 * 9;
        LogUtil.e(TAG, "width =" + width);
        LogUtil.e(TAG, "high =" + high);

        calendarView.setTileWidth(width);
        calendarView.setTileHeight(high);
        //设置选中的颜色
        calendarView.setSelectionColor(getResources().getColor(R.color.tx_yellow));
        //设置箭头颜色
        calendarView.setArrowColor(getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary));
        //头部文字->月份的样式
        calendarView.setHeaderTextAppearance(R.style.CustomTitleTextAppearance);
        //天数文字的样式
        calendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);
        //周数的样式
        calendarView.setWeekDayTextAppearance(R.style.CustomWeekTextAppearance);
        // The fragment handles both day taps and month swipes, so they drive the two request
        // methods.
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.addDecorators(new HighlightWeekendsDecorator());

        final CalendarDay today = CalendarDay.today();
        // Starts with today selected, which matches the tempdate that onCreateView uses for the
        // first list request.
        calendarView.setSelectedDate(today);

    }


    /**
     * Converts each Calendar in dates to a CalendarDay, appends it to datesday, then adds one
     * EventDecorator built from datesday.
     */
    void addDot() {
        for (int i = 0; i < dates.size(); i++) {
            CalendarDay from = CalendarDay.from(dates.get(i));
            datesday.add(from);
        }
        calendarView.addDecorator(new EventDecorator(getResources().getColor(com.baidu.ocr.ui.R.color.colorPrimary),
                datesday));
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Stored so that a later item click and the refresh after an update both use the day the
        // user picked.
        tempdate = String.valueOf(format1.format(date.getDate()));
        getPrescriptionUserByToday(tempdate);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Sends the date the calendar reports for the newly shown month, in the same yyyy-MM-dd
        // pattern.
        getData(new SimpleDateFormat("yyyy-MM-dd").format(date.getDate()));
    }

    /**
     * Posts the cached patient id and a date, then rebuilds the dots from the prescriptionDate of
     * each item in the response.
     */
    void getData(String date) {
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/med/getPrescriptionCalendarInfo")
                .addParams("patientId", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))
                .addParams("currentDate", date)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                try {


                    Gson gson = new Gson();
                    BeanPrescCalendar beanPrescCalendar = gson.fromJson(response, BeanPrescCalendar.class);

                    // Only success code "0" touches the calendar; any other reply leaves the
                    // existing dots as they are.
                    if (TextUtils.equals(beanPrescCalendar.getSuccess(), "0")) {
                        dates.clear();
                        for (int i = 0; i < beanPrescCalendar.getData().size(); i++) {
                            // A new Calendar is made for each entry because each one is stored in
                            // dates; if one instance were reused, every entry would end up holding
                            // the last date.
                            Calendar calendar = Calendar.getInstance();
                            try {
                                calendar.setTime(format1.parse(beanPrescCalendar.getData().get(i).getPrescriptionDate()));
                                dates.add(calendar);
                            } catch (ParseException e) {
                                // An entry whose date does not parse is skipped on its own, and
                                // the loop goes on with the rest.
                                e.printStackTrace();
                            }

                        }

                        // The reply can arrive after the fragment is detached or its views are
                        // unbound; addDot needs both getResources and calendarView.
                        if (getActivity() == null) return;
                        if (calendarView == null) return;
                        // Removes every decorator on the calendar before the new dot decorator is
                        // added.
                        calendarView.removeDecorators();
                        addDot();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }





    /**
     * Shows pd, posts the cached patient id with the given date, and on success code "0" fills the
     * list with that day's tasks sorted by hour.
     */
    private void getPrescriptionUserByToday(final String requestdata) {
        String userid = NimUIKit.token;
        String patientId = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        pd.show();
        MyOkHttpUtils.getInstance();
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/med/getPrescriptionUserByToday")
                .addParams("patientId", patientId)
                .addParams("date", requestdata)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("prescriptionID", e.toString());
                // The dialog is dismissed on failure as well, so a failed request does not leave
                // it on screen.
                pd.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                pd.dismiss();
                Log.e("prescriptionID", "date=" + requestdata + "res=" + response);
                try {
                    Gson gson = new Gson();
                    BeanPrescTask beanPrescTask = gson.fromJson(response, BeanPrescTask.class);
                    if (TextUtils.equals(beanPrescTask.getSuccess(), "0")) {
                        list = beanPrescTask.getData();

                        // Orders tasks by the hour before the first colon of drugTime. For
                        // example, "14:00" gives 14 and "08:30" gives 8, so the 08:30 task comes
                        // first.
                        Collections.sort(beanPrescTask.getData(), new Comparator<BeanPrescTask.InfoBean>() {
                            @Override
                            public int compare(BeanPrescTask.InfoBean infoBean, BeanPrescTask.InfoBean infoBean2) {

                                // A drugTime with no number before the colon makes parseInt throw;
                                // the outer catch then skips setting the adapter.
                                int before=Integer.parseInt(infoBean.getDrugTime().split("\\:")[0]);
                                int last=Integer.parseInt(infoBean2.getDrugTime().split("\\:")[0]);
                                if(before>=last)return 1;
                                return -1;
                            }
                        });

                        // A new adapter is created for each reply rather than refreshing an old
                        // one.
                        PrescTaskAdapter prescTaskAdapter = new PrescTaskAdapter(getActivity(), list);
                        listView.setAdapter(prescTaskAdapter);
                    } else {
                        // A non-"0" reply clears the adapter, so the empty view shows.
                        listView.setAdapter(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Colours the day numbers of Saturdays and Sundays with tx_color_calweek.
     */
    public class HighlightWeekendsDecorator implements DayViewDecorator {

        /**
         * One Calendar is reused for every day checked; copyTo overwrites its fields each time.
         */
        private final Calendar calendar = Calendar.getInstance();

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            day.copyTo(calendar);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            return weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(getResources().getColor(R.color.tx_color_calweek)));
        }
    }

    /**
     * Decorate several days with a dot
     */
    public class EventDecorator implements DayViewDecorator {

        private int color;
        private HashSet<CalendarDay> dates;

        /**
         * Copies the given days into a HashSet, so later changes to the passed collection do not
         * change which days get a dot, and each lookup is a hash check.
         */
        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Adds a dot of radius 6 in the colour chosen when the decorator was built.
            view.addSpan(new DotSpan(6, color));
        }
    }

    public class OneDayDecorator implements DayViewDecorator {

        /**
         * The single day this decorator styles; it is today unless setDate replaces it.
         */
        private CalendarDay date;

        public OneDayDecorator() {
            date = CalendarDay.today();
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // Matches only the one stored day, and nothing when that day is null.
            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Bold white text, so the day stays readable on the selection colour.
            view.addSpan(new StyleSpan(Typeface.BOLD));
            view.addSpan(new ForegroundColorSpan(Color.WHITE));

        }

        public void setDate(Date date) {
            this.date = CalendarDay.from(date);
        }
    }


}
