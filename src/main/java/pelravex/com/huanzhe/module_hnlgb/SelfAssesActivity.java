/*
 * Hosts three tabs in one frame and shows one at a time by hiding the others: two web pages loaded
 * through HnlgbWebFragment and a questionnaire fragment. Each fragment is made on first selection
 * and added with the tag self, position or question. After recreation, those tags recover the
 * instances the fragment manager restored, so the fields point at them instead of new duplicates.
 * Selecting tab 0 at the end of onCreate drives the first page through the tab listener.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.tom.album.R;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.fragment.HnlgbWebFragment;
import pelravex.com.huanzhe.module_hnlgb.fragment.QuestionNaireFragment;

public class SelfAssesActivity extends MyBaseActivity {
    @BindView(com.xyjtech.laoganbu.R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(com.xyjtech.laoganbu.R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.content)
    FrameLayout content;

    private Fragment selfFragment, positionFragment, questionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.xyjtech.laoganbu.R.layout.activity_self_asses);
        ButterKnife.bind(this);
        // This must run before any tab is selected, since initPage only creates a fragment whose
        // field is still null.
        if (savedInstanceState != null) {
            selfFragment = getSupportFragmentManager().findFragmentByTag("self");
            positionFragment = getSupportFragmentManager().findFragmentByTag("position");
            questionFragment = getSupportFragmentManager().findFragmentByTag("question");
        }
        titleBar.setLeftLayoutClickListener(v->{
            finish();
        });
        // Tabs are added unselected so the explicit select below counts as a new selection and
        // fires onTabSelected. If tab 0 were already selected, it would arrive as a reselect,
        // which is ignored.
        tabs.addTab(tabs.newTab().setText("个人信息"), false);
        tabs.addTab(tabs.newTab().setText("部位自诊"), false);
        tabs.addTab(tabs.newTab().setText("问卷评估"), false);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Triggers initPage(0) through the listener, so the first page appears.
        tabs.getTabAt(0).select();
    }

    /**
     * Creates all three fragments and adds them in one transaction without tags, leaving every
     * field non-null as switchFragment requires.
     */
    private void initFragment() {
        selfFragment = HnlgbWebFragment.newInstance("H5/dist/index.html?src=7#/healthRecordIndex/10");
        positionFragment = HnlgbWebFragment.newInstance("H5/dist/index.html?src=7#/selfdiagnosis/10");
        questionFragment = QuestionNaireFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, selfFragment);
        transaction.add(R.id.content, positionFragment);
        transaction.add(R.id.content, questionFragment);
        transaction.commit();
    }

    /**
     * Hides all three fields without null checks, so all three must exist, as they do after
     * initFragment. The given fragment is then shown in the same commit.
     */
    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(selfFragment);
        transaction.hide(positionFragment);
        transaction.hide(questionFragment);
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * The null checks let this run before every tab has been visited.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (selfFragment != null) {
            transaction.hide(selfFragment);
        }
        if (positionFragment != null) {
            transaction.hide(positionFragment);
        }
        if (questionFragment != null) {
            transaction.hide(questionFragment);
        }
    }

    /**
     * For position 0, 1 or 2, creates that tab's fragment if needed, hides every existing fragment
     * and shows the target, all in one commit. A freshly added fragment is hidden and then shown,
     * and the later show wins. Position -1 is skipped.
     */
    private void initPage(int position) {
        if (position != -1) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch (position) {
                case 0:
                    if (selfFragment == null) {
                        selfFragment = HnlgbWebFragment.newInstance("H5/dist/index.html?src=7#/healthRecordIndex/10");
                        transaction.add(R.id.content, selfFragment, "self");
                    }
                    hideFragment(transaction);
                    transaction.show(selfFragment);
                    transaction.commit();
                    break;
                case 1:
                    if (positionFragment == null) {
                        positionFragment = HnlgbWebFragment.newInstance("H5/dist/index.html?src=7#/selfdiagnosis/10");
                        transaction.add(R.id.content, positionFragment, "position");
                    }
                    hideFragment(transaction);
                    transaction.show(positionFragment);
                    transaction.commit();
                    break;
                case 2:
                    if (questionFragment == null) {
                        questionFragment = QuestionNaireFragment.newInstance();
                        transaction.add(R.id.content, questionFragment, "question");
                    }
                    hideFragment(transaction);
                    transaction.show(questionFragment);
                    transaction.commit();
                    break;
            }
        }
    }
}
