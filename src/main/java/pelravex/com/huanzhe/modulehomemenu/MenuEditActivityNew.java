/*
 * Builds the menu list from MyMultipleItem.getData, merges the saved selection from preferences
 * into it, and shows it in a grid where each item's spanSize sets its width. The adapter's caned
 * flag is the edit state. The title bar's right button or the start of a drag switches it; it
 * gates which taps act, and it drives the show and hide animations of each tile's background and
 * badge. In edit mode, a badge tap adds or removes a type-2 copy of the tile at getFirstIndex.
 * Leaving edit mode writes the chosen range to preferences and posts it to the server when it
 * changed.
 */
package pelravex.com.huanzhe.modulehomemenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.response.BaseRes;

/**
 * Home menu editor: a three-column grid of sections and menu items where the user picks and
 * drag-reorders the items shown on the home page, saved locally under
 * MyMultipleItem.KEY_MENU_JSON and posted to the server.
 */
public class MenuEditActivityNew extends MyBaseActivity
{
    private RecyclerView        mRecyclerView;
    /**
     * Its caned flag is the edit-mode switch read by the drag-start, click and save handlers.
     */
    MixAdapter multipleItemAdapter;
    private EaseTitleBar titleBar;
    /**
     * The click and span handlers treat positions in this list as adapter positions, so it has to
     * stay in step with the adapter's items.
     */
    List<MyMultipleItem> data;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_menu);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The right text doubles as the edit/save toggle label; toggleEdit rewrites it on each
        // switch.
        titleBar.setRightText("编辑");
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);

        data = MyMultipleItem.getData();
        // Runs before the adapter is built so the saved selection is already merged into data when
        // the grid is first shown.
        fixData();

        multipleItemAdapter = new MixAdapter(this, data);

        // Three columns; the span lookup set below lets each item take as many of them as its
        // spanSize.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        final ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(multipleItemAdapter);
        final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        final OnItemDragListener listener = new OnItemDragListener()
        {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos)
            {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                // Highlights the dragged tile; onItemDragEnd resets the same view to transparent.
                holder.itemView.findViewById(R.id.re_bg1).setBackgroundColor(ContextCompat.getColor(MenuEditActivityNew.this, R.color.div2));
                // 拖拽开始时自动进入编辑状态
                if (!multipleItemAdapter.caned)
                {
                    multipleItemAdapter.toggleEdit();

                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to)
            {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos)
            {
                viewHolder.itemView.findViewById(R.id.re_bg1).setBackgroundResource(R.color.transparent);

            }
        };
        // A long press on the lin_bg1 view starts a drag; in convert only the type-2 layout binds
        // that id.
        multipleItemAdapter.enableDragItem(mItemTouchHelper, R.id.lin_bg1, true);

        multipleItemAdapter.setOnItemDragListener(listener);


        mRecyclerView.addOnItemTouchListener(new OnItemClickListener()
        {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i)
            {
                // Taps on items with no toPage do nothing, and in edit mode no tap opens a page.
                if(data.get(i).toPage==null)
                {
                    return;
                }
                if(multipleItemAdapter.caned)
                {
                    return;
                }
                startActivity(new Intent(MenuEditActivityNew.this,data.get(i).toPage));

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i)
            {
                // Badge taps act only in edit mode.
                if(!multipleItemAdapter.caned)
                {
                    return;
                }
                switch (view.getId())
                {
                    case R.id.img_ed:
                        addClickAnim(view);

                        // Example: tapping the badge of an unchecked tile with menu_id 5 checks it
                        // and inserts a type-2 clone at getFirstIndex(). A second tap unchecks it
                        // and removes the first entry in data whose menu_id is 5.
                        MyMultipleItem toChange = data.get(i);
                        toChange.toggle();
                        if(!toChange.checked)
                        {
                            for (int j = 0; j < data.size(); j++)
                            {
                                if (data.get(j).menu_id == toChange.menu_id)
                                {
                                    multipleItemAdapter.remove(j);
                                    break;
                                }
                            }
                        }
                        else
                            {
                            MyMultipleItem newone = toChange.clone();
                            newone.itemType = 2;
                            int n = MyMultipleItem.getFirstIndex();
                            multipleItemAdapter.add(n,newone);
                        }
                        // The index is looked up again because the add or remove above may have
                        // shifted the tapped tile's position.
                        int k = data.indexOf(toChange);
                        multipleItemAdapter.notifyItemChanged(k);
                        break;
                    case R.id.img_ed1:
                        addClickAnim(view);
                         // k is reused to hold the removed chosen copy's menu_id, so the loop
                         // below can find the matching tile, uncheck it and rebind it.
                         k = data.get(i).menu_id;
                        multipleItemAdapter.remove(i);


                        for (int i1 = 0; i1 < data.size(); i1++)
                        {
                            if (data.get(i1).menu_id == k)
                            {
                                data.get(i1).toggle();
                                multipleItemAdapter.notifyItemChanged(i1);
                                k =  data.get(i1).menu_id;

                                // Animates the matched tile's badge, which convert stored on the
                                // item; a null hub is ignored by addClickAnim.
                                addClickAnim(data.get(i1).hub);
                                break;
                            }
                        }
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);

        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position)
            {
                // The returned value is the item's width in grid columns, out of the 3 set on the
                // manager.
                int k = data.get(position).spanSize;
                return k;
            }
        });

        mRecyclerView.setAdapter(multipleItemAdapter);

        titleBar.setRightLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggling first means the check below sees the new state, so the save branch runs
                // only when edit mode has just been left.
                multipleItemAdapter.toggleEdit();

                //退出编辑时，首页没有选中项就清空，否则保存
                if (!multipleItemAdapter.caned)
                {
                    if(MyMultipleItem.hasEmpty())
                    {
                        MyPreferenceManager.getInstance().setStringCache(MyMultipleItem.KEY_MENU_JSON,"");
                        LogUtil.e("SAVE", "首页未选中任何标题，启用一个默认的顺序/或者放成空的？");
                    }
                    else
                        {
                        // Index 0 is skipped and getFirstIndex() is exclusive. Example: if
                        // getFirstIndex() returns 4, items 1 to 3 are serialized.
                        List<MyMultipleItem> tosave = data.subList(1, MyMultipleItem.getFirstIndex());
                        String fromGson = new Gson().toJson(tosave);
                        // Unchanged JSON skips both the preference write and the network post.
                        if (fromGson.equals(MyPreferenceManager.getInstance().getStringCache(MyMultipleItem.KEY_MENU_JSON)))
                        {
                            return;
                        }
                        MyPreferenceManager.getInstance().setStringCache(MyMultipleItem.KEY_MENU_JSON,
                                                                         fromGson);
                        saveNet(fromGson);
                        for (int i = 0; i < tosave.size(); i++)
                        {
                            LogUtil.e("SAVE", "您选中的项目为：" + "index=" + i + " name=" + tosave.get(i).name);
                        }
                    }

                }
            }
        });
    }

    private void saveNet(String fromGson)
    {
        // Sends the username from the KEY_CHAT_ID cache and the chosen-menu JSON. Only a reply
        // whose type is "0" shows the success tip; other replies and errors are only logged.
        OkHttpUtils.post().url(SystemConfig.BaseUrl+"/API/V2/replaceHomeModule").addParams("username",
                                                                                           MyPreferenceManager
                                                                                                    .getInstance().getStringCache("KEY_CHAT_ID"))
        .addParams("moduleJson",fromGson)
        .build().execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int i)
            {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String s, int i)
            {
                LogUtil.e("saveNet",""+s);
                BaseRes baseRes=  new Gson().fromJson(s,BaseRes.class);
                if(baseRes.type.equals("0"))
                {
                    showTip("设置成功！");
                }
            }
        });

    }

    /**
     * 缩放消失
     * @param mTarget
     */
    private void addDisApperAnim(View mTarget)
    {
        if (mTarget == null)
        {
            return;
        }
        // A view that already has a view Animation attached is left alone.
        if (mTarget.getAnimation() != null)
        {
            return;
        }
        // Shrinks both axes from 1 to 0 together over 100 ms, hiding the badge without changing
        // its visibility.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mTarget, "scaleX", 1, 0);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mTarget, "scaleY", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
    }
    /**
     * 淡出消失
     * @param mTarget
     */
    private void addDisApperAnimbg(View mTarget)
    {
        if (mTarget == null)
        {
            return;
        }
        if (mTarget.getAnimation() != null)
        {
            return;
        }
        // Fades the background from alpha 1 to 0 over 100 ms; the view keeps its layout space.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mTarget, "alpha", 1, 0);
        scaleXAnim.setDuration(100);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        scaleXAnim.start();
    }


    /**
     * 缩放出现
     * @param mTarget
     */
    private void addApperAnim(View mTarget)
    {
        if (mTarget == null)
        {
            return;
        }
        // Grows from 0 back to full size over 100 ms; unlike the hide helpers, it runs even when a
        // view Animation is attached.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mTarget, "scaleX", 0,  1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mTarget, "scaleY", 0,  1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
    }

    /**
     * Fades a view in from alpha 0 to 1 over 100 ms; toggleEdit pairs it with addApperAnim when
     * entering edit mode.
     */
    private void addApperAnimbg(View mTarget)
    {
        if (mTarget == null)
        {
            return;
        }
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mTarget, "alpha", 0,  1);
        scaleXAnim.setDuration(100);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        scaleXAnim.start();
    }
    /**
     * Adapter over the mixed item types; it maps each itemType to a layout and holds the caned
     * edit-mode flag.
     */
    class MixAdapter extends MixQuickAdapter<MyMultipleItem>
    {
        boolean caned;

        public MixAdapter(Context context, List<MyMultipleItem> items)
        {
            super(items);
            caned = false;
            // Type ids: 1 is a section header, 2 a chosen tile, 3 a selectable tile, and 4 and 5
            // use the type_empty and type_big_div layouts; convert fills in only types 1 to 3.
            addItemType(1, R.layout.type_item_section);
            addItemType(2, R.layout.type_item_chosed);
            addItemType(4, R.layout.type_empty);
            addItemType(3, R.layout.type_item_show);
            addItemType(5, R.layout.type_big_div);
        }
        /**
         * open or close the manage stat ,and change the title bar text.
         */
        public void toggleEdit()
        {

            if (caned)
            {
                caned = false;
            } else
            {
                caned = true;
            }
                if (titleBar != null)
                {
                    titleBar.setRightText(caned ? "保存" : "编辑");
                }
            // Entering edit mode shows the background and badge on each type 2 and 3 tile. Leaving
            // it only scales and fades them out, so the hub keeps VISIBLE.
            if (caned)
            {
                for (int i = 0; i < data.size(); i++)
                {
                    // bg and hub are set only in convert, so a tile that has not been bound yet
                    // has null views, which the animation helpers skip.
                    if(data.get(i).itemType==3 ||data.get(i).itemType==2 )
                    {
                        if(data.get(i).bg!=null)
                        {
                            data.get(i).bg.setBackgroundResource(R.drawable.shape_menu_bg);
                        }
                        if(data.get(i).hub!=null)
                        {
                            data.get(i).hub.setVisibility(View.VISIBLE);

                        }
                        addApperAnimbg(data.get(i).bg);
                        addApperAnim(data.get(i).hub);
                    }
                }
            }
            else
                {
                for (int i = 0; i < data.size(); i++)
                {
                    if(data.get(i).itemType==3 ||data.get(i).itemType==2 )
                    {
                        addDisApperAnimbg(data.get(i).bg);
                        addDisApperAnim(data.get(i).hub);
                    }
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item)
        {
            ImageView hub;
            RelativeLayout bg;
            switch (helper.getItemViewType())
            {
                case 1:
                helper.setText(R.id.header, item.name);
                break;
                case 2:

                helper.setText(R.id.tx_menu, item.name);
                helper.addOnClickListener(R.id.img_ed1);
                helper.setImageResource(R.id.img_menu, item.icon);
                hub = helper.getView(R.id.img_ed1);
                bg = helper.getView(R.id.lin_bg1);
                hub.setImageResource(R.mipmap.redu_menu);
                // Storing the views on the item lets toggleEdit and the badge-tap handler animate
                // them later without the view holder.
                item.hub = hub;
                item.bg = bg;

                break;
                case 3:
                helper.setText(R.id.tx_menu, item.name);
                helper.addOnClickListener(R.id.img_ed);
                helper.setImageResource(R.id.img_menu, item.icon);
                hub = helper.getView(R.id.img_ed);
                bg = helper.getView(R.id.lin_bg);
                item.hub = hub;
                item.bg = bg;


                // The badge is tagged with the menu_id of the item it was last bound to.
                hub.setTag(item.menu_id);

                // Outside edit mode the badge image is not reset here, so it keeps what the layout
                // or an earlier bind set.
                if (caned)
                {
                    if (item.checked)
                    {
                        hub.setImageResource(R.mipmap.choose_menu);//xuanzhong
                    } else
                    {
                        hub.setImageResource(R.mipmap.add_menu);
                    }
                }
                break;
            }
        }
    }
    /**
     * 点击动画
     * @param mTarget enlarge and all back to init one .
     */
    private void addClickAnim(View mTarget)
    {
        if (mTarget == null)
        {
            return;
        }
        // Both axes bounce through 0.65, 1.3, 0.8 and 1.15 and settle at 1 within 120 ms,
        // decelerating.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mTarget, "scaleX", 0.65f, 1.3f, 0.8f, 1.15f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mTarget, "scaleY", 0.65f, 1.3f, 0.8f, 1.15f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(120);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.start();
        animatorSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animator)
            {

            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                // The whole list is rebound 100 ms after the bounce ends, so convert redraws badge
                // images after the tap has changed the data.
                getWindow().getDecorView().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        multipleItemAdapter.notifyDataSetChanged();
                    }
                },100);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });
    }

    private void fixData()
    {
        // A missing or empty cache leaves data exactly as getData built it.
        String k = MyPreferenceManager.getInstance().getStringCache(MyMultipleItem.KEY_MENU_JSON);
        if(TextUtils.isEmpty(k))
        {
            return;
        }
        TypeToken<List<MyMultipleItem>> typeToken = new TypeToken<List<MyMultipleItem>>(){};
        List<MyMultipleItem> userlist = new Gson().fromJson(k, typeToken.getType());
        for (int i = 0; i < data.size(); i++)
        {
            for (int i1 = 0; i1 < userlist.size(); i1++)
            {

                // Each saved entry that matches a data item's menu_id marks that item checked. The
                // entry then takes the item's icon, spanSize and toPage, with type 2, so the saved
                // JSON does not need to carry them.
                if(userlist.get(i1).menu_id==data.get(i).menu_id)
                {
                    data.get(i).checked=true;
                    userlist.get(i1).icon=data.get(i).icon;
                    userlist.get(i1).spanSize=data.get(i).spanSize;
                    userlist.get(i1).itemType=2;
                    userlist.get(i1).toPage=data.get(i).toPage;
                    userlist.get(i1).icon = data.get(i).icon;

                }
            }
        }
        int n = MyMultipleItem.getFirstIndex();

        // Example: saved ids 7 then 3 check tiles 7 and 3 and insert both copies at getFirstIndex
        // in the saved order.
        data.addAll(n,userlist);
    }

}
