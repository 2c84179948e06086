/*
 * Shows a menu of nine self-assessment entries, each a LinearLayout, and opens a different screen
 * for each tap. The routing lives in onViewClicked, which the generated binding attaches to all
 * nine views. The view fields are only bound, never read.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xyjtech.laoganbu.R;

import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.module_stroke_aidmap.FastOneActivity;
import pelravex.com.huanzhe.moduleasthma.SleepTest;
import pelravex.com.huanzhe.modulehome.TestStep1ActivityMy;
import pelravex.com.huanzhe.modulehome.WalkActivityMy;
import pelravex.com.huanzhe.modulepinggu.BmiActivity;
import pelravex.com.huanzhe.modulepinggu.HeartTestEntry;
import pelravex.com.huanzhe.modulexiaochuan.EntryXiaochuan;
import pelravex.com.huanzhe.moudledoctor.Askpage;

public class QuestionNaireFragment extends MyBaseFragment {
    View content;
    @BindView(R.id.ll_bmi)
    LinearLayout llBmi;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_xiao)
    LinearLayout llXiao;
    @BindView(R.id.ll_epw)
    LinearLayout llEpw;
    @BindView(R.id.ll_6fen)
    LinearLayout ll6fen;
    @BindView(R.id.ll_xin)
    LinearLayout llXin;
    @BindView(R.id.ll_zhong)
    LinearLayout llZhong;
    @BindView(R.id.ll_que)
    LinearLayout llQue;
    @BindView(R.id.ll_nao)
    LinearLayout llNao;

    /**
     * No arguments are needed; setting the empty Bundle still makes getArguments return a Bundle
     * rather than null.
     */
    public static QuestionNaireFragment newInstance() {

        Bundle args = new Bundle();
        QuestionNaireFragment fragment = new QuestionNaireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the fields and also attaches onViewClicked to the nine ids listed
        // in @OnClick.
        content = inflater.inflate(R.layout.frag_question_naire, container, false);
        ButterKnife.bind(this, content);
        return content;
    }

    @OnClick({R.id.ll_bmi, R.id.ll_man, R.id.ll_xiao, R.id.ll_epw, R.id.ll_6fen, R.id.ll_xin, R.id.ll_zhong, R.id.ll_que, R.id.ll_nao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bmi:
                startActivity(new Intent(getActivity(), BmiActivity.class));
                break;
            case R.id.ll_man:
                startActivity(new Intent(getActivity(), TestStep1ActivityMy.class));
                break;
            case R.id.ll_xiao:
                startActivity(new Intent(getActivity(), EntryXiaochuan.class));
                break;
            case R.id.ll_epw:
                startActivity(new Intent(getActivity(), SleepTest.class));
                break;
            case R.id.ll_6fen:
                startActivity(new Intent(getActivity(), WalkActivityMy.class));
                break;
            case R.id.ll_xin:
                startActivity(new Intent(getActivity(), HeartTestEntry.class));
                break;
            case R.id.ll_zhong:
                // This entry and ll_que share Askpage and differ only in the integer passed to
                // Launch, 1 here and 2 there.
                Askpage.Launch(getActivity(), 1);
                break;
            case R.id.ll_que:
                Askpage.Launch(getActivity(), 2);
                break;
            case R.id.ll_nao:
                startActivity(new Intent(getActivity(), FastOneActivity.class));
                break;
            // None of the listed ids reaches this branch; any other view is ignored.
            default:
                break;
        }
    }
}
