/*
 * Shows each question as a numbered row with up to six radio options and records the tapped
 * option's index and score on that question's bean. Each selection posts a RefreshEvent on the
 * default EventBus, and CopdScoreActivity handles it by asking getScore for the new total. Rows
 * are recycled through a Holder stored in the view tag, so getView resets visibility, checks and
 * the listener on every call.
 */
package pelravex.com.huanzhe.moudlecopd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.event.RefreshEvent;

public class CopdScoreAdapter extends MyBaseAdapter<BeanCopd.FormBean> {
    /**
     * Holds the total from the last getScore call; each call recomputes it from zero.
     */
    int score;

    public CopdScoreAdapter(Context context, List<BeanCopd.FormBean> value) {
        super(context, value);

    }

    /**
     * Sums itemScore over every question, answered or not; for example, chosen options scored 1, 3
     * and 2 give 6.
     */
    public int getScore() {
        score = 0;
        for (int i = 0; i < mList.size(); i++) {
            score += mList.get(i).itemScore;
        }
        return score;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            // A holder is created once per newly inflated row and kept in the view tag for reuse.
            convertView = mInflater.inflate(R.layout.item_copd1, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Numbering starts at 1, so position 0 shows "1." before the title.
        holder.txleft.setText(position + 1 + "." + mList.get(position).getTitle1());
        if (TextUtils.isEmpty(mList.get(position).getTitle2()))
            holder.txright.setVisibility(View.GONE);
        else {
            holder.txright.setVisibility(View.VISIBLE);
            holder.txright.setText(mList.get(position).getTitle2());
        }
        final List<BeanCopd.FormBean.ItemBean> items = mList.get(position).getItem();
        // Exactly four options hide the fifth and sixth buttons and their spacers; any other count
        // shows all six.
        if (items.size() == 4) {
            holder.rb5.setVisibility(View.GONE);
            holder.space.setVisibility(View.GONE);
            holder.rb6.setVisibility(View.GONE);
            holder.space6.setVisibility(View.GONE);
        } else {
            // recycled rows may have hidden the extra options
            holder.rb5.setVisibility(View.VISIBLE);
            holder.space.setVisibility(View.VISIBLE);
            holder.rb6.setVisibility(View.VISIBLE);
            holder.space6.setVisibility(View.VISIBLE);
        }
        // Clears the check left by the question this recycled view showed before.
        holder.radioGroup.clearCheck();
        // The listener is removed before the saved choice is restored, so setChecked neither
        // writes back to the bean nor posts a RefreshEvent.
        holder.radioGroup.setOnCheckedChangeListener(null);
        // Option i is shown on buttons.get(i), so a question with more than six options throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < items.size(); i++) {
            holder.buttons.get(i).setText(items.get(i).getTitle());
            if (mList.get(position).itemchose == i) {
                holder.buttons.get(i).setChecked(true);
            }
        }

        // A new listener is set on each getView call and captures the current position, so a
        // recycled row updates only the question it now shows.
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids map to option indices 0 to 5; for example, rb_3 sets itemchose 2 and
                // takes itemScore from items.get(2). An id matching no case, such as -1 after a
                // cleared check, changes nothing but still posts the event.
                switch (checkedId) {
                    case R.id.rb_1:
                        mList.get(position).itemchose = 0;
                        mList.get(position).itemScore = items.get(0).getScore();
                        break;
                    case R.id.rb_2:
                        mList.get(position).itemchose = 1;
                        mList.get(position).itemScore = items.get(1).getScore();
                        break;
                    case R.id.rb_3:
                        mList.get(position).itemchose = 2;
                        mList.get(position).itemScore = items.get(2).getScore();
                        break;
                    case R.id.rb_4:
                        mList.get(position).itemchose = 3;
                        mList.get(position).itemScore = items.get(3).getScore();
                        break;
                    case R.id.rb_5:
                        mList.get(position).itemchose = 4;
                        mList.get(position).itemScore = items.get(4).getScore();
                        break;
                    case R.id.rb_6:
                        mList.get(position).itemchose = 5;
                        mList.get(position).itemScore = items.get(5).getScore();
                        break;
                }
                // Posted on every change so that the activity recomputes and shows the total at
                // once.
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
        return convertView;
    }

    class Holder {
        @BindView(R.id.tx_left)
        TextView txleft;
        @BindView(R.id.tx_right)
        TextView txright;
        @BindView(R.id.rg_chose)
        RadioGroup radioGroup;
        @BindView(R.id.rb_1)
        RadioButton rb1;
        @BindView(R.id.rb_2)
        RadioButton rb2;
        @BindView(R.id.rb_3)
        RadioButton rb3;
        @BindView(R.id.rb_4)
        RadioButton rb4;
        @BindView(R.id.rb_5)
        RadioButton rb5;
        @BindView(R.id.rb_6)
        RadioButton rb6;
        @BindView(R.id.space5)
        Space space;
        @BindView(R.id.space6)
        Space space6;
        /**
         * Buttons in option order, rb1 at index 0 through rb6 at index 5; the constructor fills
         * the list after binding.
         */
        List<RadioButton> buttons = new ArrayList<>();

        public Holder(View view) {
            ButterKnife.bind(this, view);
            buttons.add(rb1);
            buttons.add(rb2);
            buttons.add(rb3);
            buttons.add(rb4);
            buttons.add(rb5);
            buttons.add(rb6);
        }
    }
}
