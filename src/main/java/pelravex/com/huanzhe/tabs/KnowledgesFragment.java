/*
 * Hosts two KnowledgeFragment pages in a swipeable pager, kept in step with a two-button segmented
 * control, and uses the "type" argument to pick the first page shown. newInstance stores the type
 * in the arguments, and onCreateView reads it back only after binding the views and installing the
 * adapter. Two listeners mirror each other: a button change moves the pager, and a page change
 * checks the matching button, so a tap or a swipe leaves both showing the same page.
 */
package pelravex.com.huanzhe.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import pelravex.com.huanzhe.base.MyBaseFragment;

public class KnowledgesFragment extends MyBaseFragment {

  @BindView(R.id.button21) RadioButton button21;
  @BindView(R.id.button22) RadioButton button22;
  @BindView(R.id.segmented2) SegmentedGroup group;
  @BindView(R.id.viewpager) ViewPager viewPager;
  @BindView(R.id.left_layout) RelativeLayout leftLayout;
  View view = null;
  Myadapter mAdapter = null;
  private String type;

  /**
   * Build the fragment through this factory so that "type" is present in the arguments that
   * onCreateView reads.
   */
  public static KnowledgesFragment newInstance(String type) {

    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    KnowledgesFragment f = new KnowledgesFragment();
    f.setArguments(bundle);
    return f;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    view = inflater.inflate(R.layout.frag_knowledges, container, false);
    ButterKnife.bind(this, view);
    // Tapping the left header area closes the whole host activity, not just this fragment.
    leftLayout.setOnClickListener(v -> getActivity().finish());
    type = getArguments().getString("type");
    // The child fragment manager ties the page fragments to this fragment's lifecycle rather than
    // to the activity's.
    mAdapter = new Myadapter(getChildFragmentManager());
    viewPager.setAdapter(mAdapter);
    group.setOnCheckedChangeListener(
        (radioGroup, checkedId) -> {
          if (checkedId == R.id.button21) {
            viewPager.setCurrentItem(0);
          } else {
            viewPager.setCurrentItem(1);
          }
        });
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        if (position == 0) {
          group.check(R.id.button21);
        } else {
          group.check(R.id.button22);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    // A type of "1" simulates a tap on the second button; the checked-change listener then calls
    // setCurrentItem(1). Any other value leaves the pager on page 0.
    if (type.equals("1")){
      button22.performClick();
    }
    return view;
  }


  class Myadapter extends FragmentPagerAdapter {

    public Myadapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Position 0 maps to page kind 0, and every other position maps to 1, so page 1 gets kind 1.
      return KnowledgeFragment.newInstance(position==0?0:1);
    }

    @Override
    public int getCount() {
      // This must stay equal to the number of segment buttons, because both listeners only handle
      // pages 0 and 1.
      return 2;
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }
}
