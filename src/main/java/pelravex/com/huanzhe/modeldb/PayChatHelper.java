/*
 * Stores order rows per doctor, user and chat type in the PayChat table and runs a one-day
 * countdown. The query methods take the DataBaseHelper from the caller. They print any
 * SQLException and return an empty or false default. getOrderTime reports how long an orderstatue
 * 1 order has existed. showTimeCounter turns such an elapsed time into messages sent to a Handler
 * once per second until a day has passed. A single static Timer is shared, so starting a countdown
 * cancels the previous one.
 */
package pelravex.com.huanzhe.modeldb;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;

public class PayChatHelper {

    /**
     * Message codes sent by showTimeCounter: a TICK message carries the remaining time as text in
     * obj, and an OVER message carries nothing.
     */
    public static final int MSG_WHAT_TICK = 123;
    public static final int MSG_WHAT_OVER = 125;
    private static PayChatHelper instance;
    /**
     * Elapsed milliseconds of the running countdown, advanced by 1000 on each tick on the Timer
     * thread.
     */
    private long lasttime;
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long aday = 1000 * 60 * 60 * 24;
    /**
     * Static and shared by every caller, and showTimeCounter cancels it before replacing it.
     */
    static Timer timer;

    /**
     * Lazily creates the single instance; the static synchronized modifier already serializes
     * callers.
     */
    public synchronized static PayChatHelper getHelper() {
        if (instance == null) {
            synchronized (DataBaseHelper.class) {
                if (instance == null)
                    instance = new PayChatHelper();
            }
        }

        return instance;
    }

    /**
     * Returns the ordernum of the first row for this doctor, user and chat type whose orderstatue
     * is 0, or an empty string when nothing matches or the query fails.
     */
    public String getOrderId(DataBaseHelper dataBaseHelper, String docnum, int chattype, String usernum) {
        PayChat payChat = null;
        try {
            payChat = dataBaseHelper.getPayChatDao().queryBuilder().where().eq("docnum", docnum).and().eq("usernum", usernum).and().eq("chattype", chattype).and().eq("orderstatue", 0).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return payChat == null ? "" : payChat.ordernum;
    }

    /**
     * True when any row exists for this doctor, user and chat type, whatever its orderstatue; a
     * failed query reads as false.
     */
    public boolean hasOrder(DataBaseHelper dataBaseHelper, String docnum, int chattype, String usernum) {
        PayChat payChat = null;
        try {
            payChat = dataBaseHelper.getPayChatDao().queryBuilder().where().eq("docnum", docnum).and().eq("usernum", usernum).and().eq("chattype", chattype).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return payChat == null ? false : true;
    }

    /**
     * Returns now minus the stored mills of the orderstatue 1 row; a row stored 1000 ms ago gives
     * 1000. After more than a day the row is deleted and 0 is returned. 0 also means no row or a
     * failed query, so callers cannot tell these cases apart. A gap of exactly one day is returned
     * unchanged.
     */
    public long getOrderTime(DataBaseHelper dataBaseHelper, String docnum, int chattype, String usernum) {
        long mills = System.currentTimeMillis();
        PayChat payChat = null;
        try {
            payChat = dataBaseHelper.getPayChatDao().queryBuilder().where().eq("docnum", docnum).and().eq("usernum", usernum).and().eq("chattype", chattype).and().eq("orderstatue", 1).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (payChat != null) {
            if (mills - payChat.mills>aday){
                try {
                    dataBaseHelper.getPayChatDao().delete(payChat);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return 0;
            }else {
                return mills - payChat.mills;
            }
        }
        return 0;
    }

    /**
     * Removes every row for this doctor and user across all chat types and statuses, using one
     * query and one batch delete.
     */
    public void deleteAll(DataBaseHelper dataBaseHelper, String docnum, String usernum) {
        try {
            List<PayChat> payChats = dataBaseHelper.getPayChatDao().queryBuilder().where().eq("docnum", docnum).and().eq("usernum", usernum).query();
            dataBaseHelper.getPayChatDao().delete(payChats);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the first row for this doctor, user and chat type, so createOrUpdate updates it by
     * id; otherwise a new row gets a generated id. Returns true only when the write succeeds.
     */
    public boolean updateOrCreateOrder(DataBaseHelper dataBaseHelper, String ordernum, String docnum, int orderstatue, long mills, int chattype, String usernum) {
        PayChat payChat = null;
        boolean rst = false;
        try {
            payChat = dataBaseHelper.getPayChatDao().queryBuilder().where().eq("docnum", docnum).and().eq("usernum", usernum).and().eq("chattype", chattype).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (payChat == null) {
            payChat = new PayChat();
        }
        payChat.docnum = docnum;
        payChat.usernum = usernum;
        // An empty ordernum keeps the stored order number, and on a new row leaves ordernum null.
        if (!TextUtils.isEmpty(ordernum))
            payChat.ordernum = ordernum;
        payChat.orderstatue = orderstatue;
        payChat.mills = mills;
        payChat.chattype = chattype;
        LogUtil.e("updateOrCreateOrder", "ordernum=" + ordernum + " docnul=" + docnum + " statue=" + orderstatue + " mills=" + mills);
        try {
            // A clash on the unique ordernum column throws here, leaving rst false.
            dataBaseHelper.getPayChatDao().createOrUpdate(payChat);
            LogUtil.e("updateOrCreateOrder", "size=" + dataBaseHelper.getPayChatDao().queryForAll().size());
            rst = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rst;
    }

    /**
     * Stops the shared countdown; lasttime keeps its last value.
     */
    public void shutDownTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The check below uses the new timer argument. The timer
     * is elapsed milliseconds; once that reaches one day, no new ticks start.
     */
    public void showTimeCounter(long timer, final Handler mHandler) {
        LogUtil.e("showTimeCounter", "time=" + timer);
        // An elapsed time of a day or more returns without cancelling a countdown already running.
        if (aday - timer <= 0) {
            return;
        }
        lasttime = timer;
        if (PayChatHelper.timer != null) {
            PayChatHelper.timer.cancel();
        }
        PayChatHelper.timer = new Timer();
        // Ticks start at once and repeat every 1000 ms on the Timer's own thread; the Handler
        // delivers each message on its looper's thread.
        PayChatHelper.timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // lasttime grows before the check, so the first message already shows one second
                // less. For timer = aday - 2500, the ticks show 00小时00分01秒, then 00小时00分00秒, then
                // OVER.
                lasttime = lasttime + 1000;
                if (aday - lasttime <= 0) {

                    // The Timer cancels itself, so OVER is sent only once.
                    if (PayChatHelper.timer != null) {
                        PayChatHelper.timer.cancel();
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_WHAT_OVER);
                    }
                } else {

                    String maxTimer = getTime((int) ((aday - lasttime) / 1000));
                    Message msg = new Message();
                    msg.what = MSG_WHAT_TICK;
                    msg.obj = maxTimer;
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }, 0, 1000);
    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds followed by a space;
     * 3725 becomes "01小时02分05秒 ".
     */
    private String getTime(int timer) {
        int l = timer / 3600;
        int p = timer - l * 3600;
        int minute = p / 60;
        int temp2 = p - minute * 60;
        String identifier_hh, identifier_mm, identifier_ss;
        identifier_hh = String.format("%02d", l);
        identifier_mm = String.format("%02d", minute);
        identifier_ss = String.format("%02d", temp2);
        StringBuilder sb = new StringBuilder();
        return sb.append(identifier_hh).append("小时").append(identifier_mm)
                .append("分").append(identifier_ss).append("秒").append(" ").toString();
    }



}
