/*
 * Backs a ListView of questions, each with two to seven scored options shown as radio buttons.
 * Each row shows its number and title, then labels every option with its title and "(n分）" score.
 * The chosen option is stored back into the question's FormBean as itemchose (the index) and
 * itemScore (that option's score). Every selection posts a RefreshEvent, and getScore adds up
 * itemScore over the whole list. The listener is detached while a recycled row is reset and
 * restored, then reattached for the current position.
 */
package pelravex.com.huanzhe.modulexiaochuan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseAdapter;
import pelravex.com.huanzhe.event.RefreshEvent;
import pelravex.com.huanzhe.moudlecopd.BeanCopd;
import pelravex.com.huanzhe.widget.MyRadioGroup;

/**
 * 哮喘问卷题目列表适配器
 */

public class XiaochuanAdapter extends MyBaseAdapter<BeanCopd.FormBean> {
    /**
     * Holds only the last result of getScore, which resets it to zero before summing.
     */
    int score;

    public XiaochuanAdapter(Context context, List<BeanCopd.FormBean> datas) {
        super(context, datas);
    }

    /**
     * Sums itemScore over every question. For example, choices scoring 3, 4, 5, 2 and 1 give 15.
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
        Holder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, and the Holder is kept in the view's tag for
            // reuse.
            convertView = mInflater.inflate(R.layout.item_actacq, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        // Numbering starts at 1, so position 0 shows "1." followed by the title.
        holder.ques.setText((position + 1) + "." + mList.get(position).getTitle1());

        final List<BeanCopd.FormBean.ItemBean> items = mList.get(position).getItem();
        // The listener is removed before the saved choice is restored below. Otherwise setChecked
        // on a recycled row would call a listener still tied to an older position and write into
        // that question.
        holder.radioGroup.clearCheck();
        holder.radioGroup.setOnCheckedChangeListener(null);

        // A count of exactly five hides options six and seven; any other count shows both
        // containers.
        if (items.size() == 5) {
            holder.lin6.setVisibility(View.GONE);
            holder.lin7.setVisibility(View.GONE);
        } else {
            holder.lin6.setVisibility(View.VISIBLE);
            holder.lin7.setVisibility(View.VISIBLE);
        }

        // Only the first items.size() buttons get new text. Any button at index itemchose is
        // checked, so an itemchose outside 0 to size-1 leaves the row unchecked.
        for (int i = 0; i < items.size(); i++) {
            holder.buttons.get(i).setText(items.get(i).getTitle());
            holder.txs.get(i).setText("(" + items.get(i).getScore() + "分）");
                if (mList.get(position).itemchose == i)
                    holder.buttons.get(i).setChecked(true);

        }

        // Matches the checked button id to an option index and copies that option's score.
        // position and items are captured per bind, so the listener always updates the question it
        // was attached for.
        holder.radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1: {
                        mList.get(position).itemchose = 0;
                        mList.get(position).itemScore=items.get(0).getScore();
                    }
                    break;

                    case R.id.rb_2: {
                        mList.get(position).itemchose = 1;
                        mList.get(position).itemScore=items.get(1).getScore();
                    }
                    break;

                    case R.id.rb_3: {
                        mList.get(position).itemchose = 2;
                        mList.get(position).itemScore=items.get(2).getScore();
                    }
                    break;

                    case R.id.rb_4: {
                        mList.get(position).itemchose = 3;
                        mList.get(position).itemScore=items.get(3).getScore();
                    }
                    break;

                    case R.id.rb_5: {
                        mList.get(position).itemchose = 4;
                        mList.get(position).itemScore=items.get(4).getScore();
                    }
                    break;

                    case R.id.rb_6: {
                        mList.get(position).itemchose = 5;
                        mList.get(position).itemScore=items.get(5).getScore();

                    }
                    break;

                    case R.id.rb_7: {
                        mList.get(position).itemchose = 6;
                        mList.get(position).itemScore=items.get(6).getScore();

                    }
                    break;
                }
                // Posted after every change event, whether or not the id matched a case.
                EventBus.getDefault().post(new RefreshEvent());
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views. buttons and txs allow index access where index i matches option i of
     * the question.
     */
    class Holder {
        @BindView(R.id.tx_ques)
        TextView ques;
        @BindView(R.id.rg_chose)
        MyRadioGroup radioGroup;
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
        @BindView(R.id.rb_7)
        RadioButton rb7;

        @BindView(R.id.tx_1)
        TextView tx1;
        @BindView(R.id.tx_2)
        TextView tx2;
        @BindView(R.id.tx_3)
        TextView tx3;
        @BindView(R.id.tx_4)
        TextView tx4;
        @BindView(R.id.tx_5)
        TextView tx5;
        @BindView(R.id.tx_6)
        TextView tx6;
        @BindView(R.id.tx_7)
        TextView tx7;

        @BindView(R.id.lin_score_6)
        LinearLayout lin6;
        @BindView(R.id.lin_score_7)
        LinearLayout lin7;

        List<RadioButton> buttons = new ArrayList<>();
        List<TextView> txs = new ArrayList<>();

        /**
         * Binding must run first so the fields are set. The order of the add calls, rb1 to rb7 and
         * tx1 to tx7, fixes which view belongs to which option index.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
            buttons.add(rb1);
            buttons.add(rb2);
            buttons.add(rb3);
            buttons.add(rb4);
            buttons.add(rb5);
            buttons.add(rb6);
            buttons.add(rb7);

            txs.add(tx1);
            txs.add(tx2);
            txs.add(tx3);
            txs.add(tx4);
            txs.add(tx5);
            txs.add(tx6);
            txs.add(tx7);
        }
    }
}
