/*
 * Shows a home screen with a banner slider, three custom-font tabs over one information list, a
 * second list, and a set of shortcut buttons. onCreateView builds the tabs and both adapters
 * first, then starts a single POST whose response fills four cached category lists, the second
 * list and the banner entries. Tab selection copies one cached category into mList through
 * initPage without another request. The field page links the tabs, the response handler and the
 * "more" button, so all three show the same category. Item, banner and button clicks open web
 * pages in MedicalWebActivity or start other activities.
 */
package pelravex.com.huanzhe.module_hnlgb.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.ApiService;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.module_hnlgb.MedicalWebActivity;
import pelravex.com.huanzhe.module_hnlgb.NewHealthTwoActivity;
import pelravex.com.huanzhe.module_hnlgb.adapter.InformationAdapter;
import pelravex.com.huanzhe.module_hnlgb.adapter.InformationTwoAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.LgbHomeBean;
import pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.JkzqActivity;
import pelravex.com.huanzhe.util.Densityutil;
import pelravex.com.huanzhe.widget.MyListView;

/**
 * Bound fields are filled by the generated HomeFragment_hnlgb_ViewBinding during ButterKnife.bind,
 * so they are null until onCreateView has run that call.
 */
@Deprecated
public class HomeFragment_hnlgb extends MyBaseFragment implements BaseSliderView.OnSliderClickListener {
    /**
     * Loaded in onCreateView before any tab is built, because addtabview reads it when it styles
     * each tab's text.
     */
    private Typeface fontFace;
    /**
     * Index of the selected tab. It stays 0 until the user picks a tab, because the tabs are added
     * unselected. It is read both by the response handler and by the ll_more click.
     */
    private int page = 0;
    /**
     * Both lists are the instances handed to the adapters. Their contents are replaced with clear
     * and addAll, and the lists themselves are never reassigned, so the adapters always see the
     * current data.
     */
    List<LgbHomeBean.Data.Infor> mList;
    List<LgbHomeBean.Data.Infor> mListLike;
    View content;
    @BindView(R.id.slider)
    SliderLayout mDemoSlider;
    InformationAdapter adapter;
    InformationTwoAdapter adapter2;
    @BindView(R.id.list_information)
    MyListView listInformation;
    @BindView(R.id.list_like)
    MyListView listLike;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing here reads it back.
     */
    public static HomeFragment_hnlgb newInstance() {
        Bundle args = new Bundle();
        HomeFragment_hnlgb fragment = new HomeFragment_hnlgb();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content = inflater.inflate(R.layout.frag_hnlgb_home, container, false);
        ButterKnife.bind(this, content);
        // Must come before addtabview is called below, otherwise the tab titles would get a null
        // typeface.
        fontFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/STXINGKA.TTF");
        // The false argument adds each tab without selecting it, so onTabSelected does not fire
        // here and page keeps its initial 0.
        tabs.addTab(tabs.newTab().setCustomView(addtabview("新闻播报")), false);
        tabs.addTab(tabs.newTab().setCustomView(addtabview("工作动态")), false);
        tabs.addTab(tabs.newTab().setCustomView(addtabview("通知公告")), false);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the index before swapping the list, so a response that arrives later
                // fills mList with the same category the user is viewing.
                page = tab.getPosition();
                initPage(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The lists must exist before the adapters are built, because each adapter is given a
        // reference to its list.
        mList = new ArrayList<>();
        mListLike = new ArrayList<>();
        adapter = new InformationAdapter(getActivity(), mList, R.layout.item_frag_hnlgb_infomation);
        listInformation.setAdapter(adapter);
        adapter2 = new InformationTwoAdapter(getActivity(), mListLike, R.layout.item_frag_hnlgb_informationtwo);
        listLike.setAdapter(adapter2);
        listLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListLike directly, so the list order must match the
                // adapter rows.
                MedicalWebActivity.Launch(getActivity(), mListLike.get(position).getUrl());
            }
        });
        listInformation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MedicalWebActivity.Launch(getActivity(), mList.get(position).getUrl());
            }
        });
        // The request starts last because its callback writes into the lists and adapters created
        // above.
        initData();
        return content;
    }

    /**
     * Shows a progress dialog, posts to queryIndex and dismisses the dialog in both callbacks. A
     * failed request only prints the stack trace, so the lists keep whatever they held before.
     */
    private void initData() {
        showProgressDialog("请稍后...");
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/sys/siteChannel/queryIndex")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        disProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        disProgressDialog();
                        // Success is signalled by the string "0" in the success field. Any other
                        // value shows the server message and leaves every list untouched.
                        lgbHomeBean = new Gson().fromJson(response, LgbHomeBean.class);
                        if (lgbHomeBean.getSuccess().equals("0")) {
                            xwbbList = lgbHomeBean.getData().getXwbb();
                            gzdtList = lgbHomeBean.getData().getGzdt();
                            tzggList = lgbHomeBean.getData().getTzgg();
                            xxcList = lgbHomeBean.getData().getXxc();
                            // For example, if the user selected tab 1 before this response
                            // arrived, page is 1 and gzdtList is shown instead of xwbbList.
                            mList.clear();
                            if (page == 0) {
                                mList.addAll(xwbbList);
                            } else if (page == 1) {
                                mList.addAll(gzdtList);
                            } else if (page == 2) {
                                mList.addAll(tzggList);
                            } else {
                                mList.addAll(xxcList);
                            }
                            adapter.notifyDataSetChanged();
                            mListLike.clear();
                            mListLike.addAll(lgbHomeBean.getData().getCnxh());
                            adapter2.notifyDataSetChanged();
                            // The banner list is replaced before initSlider, which builds one
                            // slide for each entry in it.
                            banderList.clear();
                            banderList.addAll(lgbHomeBean.getData().getLbt());
                            initSlider();
                        } else {
                            showTip(lgbHomeBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Holds the most recently parsed response; it is reassigned on each successful callback.
     */
    private LgbHomeBean lgbHomeBean;

    /**
     * Inflates a tab view without a parent; TabLayout attaches it through setCustomView. The title
     * is rendered in fontFace.
     */
    private View addtabview(String title) {
        View tab = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_tabs, null);
        TextView textView = (TextView) tab.findViewById(R.id.lay_text);
        textView.setText(title);
        textView.setTypeface(fontFace);
        return tab;
    }

    /**
     * Per-category caches filled by the response handler. initPage copies from them, so before the
     * first response a tab switch shows an empty list.
     */
    List<LgbHomeBean.Data.Infor> xwbbList = new ArrayList<>();
    List<LgbHomeBean.Data.Infor> gzdtList = new ArrayList<>();
    List<LgbHomeBean.Data.Infor> tzggList = new ArrayList<>();
    List<LgbHomeBean.Data.Infor> xxcList = new ArrayList<>();

    /**
     * Maps key 0 to 3 onto the four cached lists and refreshes the adapter. Any other key leaves
     * mList unchanged.
     */
    private void initPage(int key) {
        switch (key) {
            case 0:
                mList.clear();
                mList.addAll(xwbbList);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                mList.clear();
                mList.addAll(gzdtList);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                mList.clear();
                mList.addAll(tzggList);
                adapter.notifyDataSetChanged();
                break;
            case 3:
                mList.clear();
                mList.addAll(xxcList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    List<LgbHomeBean.Data.Infor> banderList = new ArrayList<>();

    /**
     * Configures the slider and starts automatic cycling, then adds one TextSliderView per banner
     * entry, using its title as the description and ApiService.cmsfileurl followed by titleImg as
     * the image.
     */
    private void initSlider() {
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.startAutoCycle(5000, 10000, true);
        for (int i = 0; i < banderList.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(this.getActivity());
            textSliderView
                    .description(banderList.get(i).getTitle())
                    .image(ApiService.cmsfileurl + banderList.get(i).getTitleImg())
                    .setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("tittle", banderList.get(i).getTitle());
            textSliderView.getBundle().putString("url", banderList.get(i).getUrl());
            mDemoSlider.addSlider(textSliderView);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads the "url" entry stored in initSlider and opens it in MedicalWebActivity.
        MedicalWebActivity.Launch(getActivity(), slider.getBundle().get("url").toString());
    }

    /**
     * Each id listed here must also get a listener in the binding class. That class forwards every
     * click to this method, which then dispatches on the view id.
     */
    @OnClick({R.id.lin_bwcx, R.id.lin_cczy, R.id.lin_wdzb, R.id.lin_wddx, R.id.lin_jkgl, R.id.lin_dcsh, R.id.ll_more, R.id.im_hosital, R.id.iv_jkzq, R.id.lin_jglb, R.id.lin_bjfw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_bwcx:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=bwcx");
                break;
            case R.id.lin_cczy:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=cczy");
                break;
            case R.id.lin_wdzb:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=wdzb");
                break;
            case R.id.lin_wddx:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=wddx");
                break;
            case R.id.lin_jkgl:
                startActivity(new Intent(getActivity(), NewHealthTwoActivity.class));
                break;
            case R.id.lin_dcsh:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=dcsh");
                break;
            // Chooses the channel by page with the same 0, 1, 2, else mapping the response handler
            // uses, so "more" matches the list on screen.
            case R.id.ll_more:
                if (page == 0) {
                    MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=xwbb");
                } else if (page == 1) {
                    MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=gzdt");
                } else if (page == 2) {
                    MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=tzgg");
                } else {
                    MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=xxc");
                }
                break;
            case R.id.im_hosital:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/hos/regist/aesEncrypt");
                break;
            case R.id.iv_jkzq:
                startActivity(new Intent(getActivity(), JkzqActivity.class));
                break;
            case R.id.lin_jglb:
                // Unlike the other targets, this URL is built on ApiService.apiurl_two, not
                // SystemConfig.BaseUrl.
                MedicalWebActivity.Launch(getActivity(), ApiService.apiurl_two + "/sys/org/index");
                break;
            case R.id.lin_bjfw:
                MedicalWebActivity.Launch(getActivity(), SystemConfig.BaseUrl + "/sys/siteChannel/getSiteChannel?channelPath=bjfw");
                break;
        }
    }

    /**
     * Posts to the TabLayout so the work runs after the layout already queued. It then resizes
     * each tab view to the width of its text and adds 10dp side margins. The first child is
     * expected to be the LinearLayout that holds the tab views, and each tab view a class with a
     * private field named "textView".
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // Converts 10 dp to pixels with Densityutil.dip2px for the current display.
                    int dp10 = Densityutil.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        // A width of 0 means the text has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, so the measured width is the text's natural
                        // width.
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Width is set on the layout params, not through padding, which was
                        // cleared to 0 above so only the text width and the margins decide the
                        // tab's size.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
