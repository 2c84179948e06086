/*
 * Shows a family doctor team's profile. onCreate registers with EventBus, reads the teamId extra
 * and calls getTeamInfo, which posts teamId, parses the reply into teamInfoBean and fills the
 * title, texts, counts and rating. A CloseEvent of type 8 reloads the same data. The evaluation
 * link opens EvaluateListActivity with ids taken from the loaded bean, and the team-count row
 * opens FamilyDocTeamMemberActivity with the intent's teamId.
 */
package pelravex.com.huanzhe.module_familydoc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.event.CloseEvent;
import pelravex.com.huanzhe.module_familydoc.bean.TeamInfoBean;

public class FamilyDoctorActivity extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tv_evaluate_score)
    TextView tvEvaluateScore;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.rating_evaluate)
    RatingBar ratingEvaluate;
    @BindView(R.id.tv_evaluate_see)
    TextView tvEvaluateSee;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_jianjie)
    TextView tvJianjie;
    @BindView(R.id.tv_teamnum)
    TextView tvTeamnum;
    @BindView(R.id.rl_teamnum)
    RelativeLayout rlTeamnum;
    @BindView(R.id.tv_peoplenum)
    TextView tvPeoplenum;
    //家庭医生团队信息
    private TeamInfoBean teamInfoBean;
    //有评价无评价切换
    @BindView(R.id.tv_evaluate_no)
    TextView tvEvaluateNo;
    @BindView(R.id.lin_evaluate)
    LinearLayout linEvaluate;
    /**
     * Read from the launching intent and used both for requests and for the member screen,
     * independently of the id in the response.
     */
    private String teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor);
        ButterKnife.bind(this);

        //EventBus更新
        EventBus.getDefault().register(this);

        teamId = getIntent().getStringExtra("teamId");

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取团队信息列表
        getTeamInfo();
    }

    //获取团队信息列表
    private void getTeamInfo() {
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post().url(SystemConfig.BaseUrl + "/acc/sign/team/info")
                .addParams("teamId", teamId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After a network error the views keep whatever they showed before.
                        e.printStackTrace();
                        disProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        TeamInfoBean bean;
                        // Only JsonParseException is caught; malformed JSON ends the callback
                        // without any message.
                        try {
                            bean = new Gson().fromJson(response, TeamInfoBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        // A null body or a missing success field returns before teamInfoBean is
                        // replaced, so the previous result stays.
                        if (bean == null || bean.getSuccess() == null) {
                            return;
                        }
                        teamInfoBean = bean;
                        if (teamInfoBean.getSuccess().equals("0")) {
                            titleBar.setTitle(teamInfoBean.getData().getName());
                            tvName.setText(teamInfoBean.getData().getName());
                            tvAdress.setText(teamInfoBean.getData().getOrgName());
                            tvJianjie.setText(teamInfoBean.getData().getProfile());
                            // Html.fromHtml renders the count in parentheses in the given colour.
                            // For example, a feedback count of 12 shows "满意度评价 (12)" with "(12)"
                            // coloured.
                            tvEvaluateNum.setText(Html.fromHtml("满意度评价 <FONT COLOR='#ff4401'>(" + teamInfoBean.getData().getFeedbackCount() + ")</FONT>"));
                            // The doctor and household counts get the suffixes 名 and 户, so a
                            // doctor count of 5 becomes "5名".
                            tvTeamnum.setText(teamInfoBean.getData().getDoctorCount() + "名");
                            tvPeoplenum.setText(teamInfoBean.getData().getHouseCount() + "户");

                            // A null, empty or "0" feedback count means no evaluations: the
                            // placeholder shows, the score block hides and the score resets to
                            // 0.0. Both branches set every affected view, so a reload after event
                            // type 8 switches state cleanly.
                            if (TextUtils.isEmpty(teamInfoBean.getData().getFeedbackCount()) || teamInfoBean.getData().getFeedbackCount().equals("0")) {
                                //判断无评价
                                tvEvaluateNo.setVisibility(View.VISIBLE);
                                //判断有评价
                                linEvaluate.setVisibility(View.GONE);
                                tvEvaluateScore.setText("0.0");
                                ratingEvaluate.setRating(0);
                            } else {
                                //判断无评价
                                tvEvaluateNo.setVisibility(View.GONE);
                                //判断有评价
                                linEvaluate.setVisibility(View.VISIBLE);
                                tvEvaluateScore.setText(teamInfoBean.getData().getScores());
                                // getScores() must be a numeric string here, since
                                // Float.parseFloat throws on anything else. For example, "4.5"
                                // sets the bar to 4.5.
                                ratingEvaluate.setRating(Float.parseFloat(teamInfoBean.getData().getScores()));
                            }


                        } else {
                            // Any success code other than "0" shows the response's message.
                            Toast(teamInfoBean.getMessage());
                        }

                    }
                });
    }

    /**
     * EventBus calls this by its onEvent name for each posted CloseEvent; only type 8 reloads,
     * using the same teamId.
     */
    public void onEvent(CloseEvent event) {
        if (event.type == 8) {
            getTeamInfo();
        }
    }

    /**
     * Both views reach this through the binding's debounced listeners, and the view id picks the
     * branch.
     */
    @OnClick({R.id.tv_evaluate_see, R.id.rl_teamnum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_evaluate_see:
                //跳转评价列表
                Intent intent = new Intent(FamilyDoctorActivity.this, EvaluateListActivity.class);
                // These values come from the last loaded response, so the click does nothing
                // until teamInfoBean is set.
                if (teamInfoBean == null || teamInfoBean.getData() == null) {
                    break;
                }
                // The leader id goes under the key "docorId", so the receiving screen has to read
                // that exact spelling.
                intent.putExtra("docorId", teamInfoBean.getData().getLeaderId());
                intent.putExtra("teamId", teamInfoBean.getData().getId());
                startActivity(intent);
                break;
            case R.id.rl_teamnum:
                //签约团队成员
                Intent memberIntent = new Intent(FamilyDoctorActivity.this, FamilyDocTeamMemberActivity.class);
                // Uses the intent's teamId, not the response's id, so this works even before any
                // response arrives.
                memberIntent.putExtra("teamId", teamId);
                startActivity(memberIntent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //EventBus解绑
        EventBus.getDefault().unregister(this);
    }
}
