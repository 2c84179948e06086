/*
 * Builds a three-column editable menu grid from one of three item lists picked by the "type"
 * intent extra, holding section headers, chosen entries (view type 2) and available entries (view
 * type 3). Taps open the item's target screen; in edit mode the child icons add a clone of an
 * available entry to the chosen block or remove one, and dragging a chosen entry's handle reorders
 * it and turns edit mode on. The list in data is shared by the adapter, the span lookup and the
 * click handlers, so each handler changes it directly and then refreshes the adapter. Leaving edit
 * mode writes the chosen block to preferences as JSON.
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
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.moudledoctor.Askpage;
import pelravex.com.huanzhe.response.BaseRes;

/**
 * Menu editor that shows a grid of sections, chosen items (type 2) and available items (type 3),
 * and lets the user reorder, add and remove chosen entries. The chosen list is kept in preferences
 * under MyMultipleItem.KEY_MENU_JSON.
 */
public class MenuEditActivityOld extends MyBaseActivity {
    private EaseTitleBar titleBar;
    private RecyclerView mRecyclerView;
    List<MyMultipleItem> data;

    private RelativeLayout rightLayout;

    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_menu);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);

        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The value picks the data source below: "1" and "2" choose the two sub-menus with their
        // own titles, and any other value the home list, which keeps the title bar's title
        // unchanged.
        type = getIntent().getStringExtra("type");
        titleBar.setRightText("编辑");
        // The right layout starts hidden while its label is still set, so the edit and save toggle
        // below has no visible target until something shows it.
        rightLayout.setVisibility(View.GONE);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);

        if (type.equals("1")) {//检查
            data = MyMultipleItem.getJCData();
            titleBar.setTitle("智能设备");
        } else if(type.equals("2")){
            data = MyMultipleItem.getPGData();
            titleBar.setTitle("检测评估");
        } else {//首页
            data = MyMultipleItem.getData();
        }

        // The adapter receives the same list object as data, so the adds and removes in the
        // handlers below are what the grid shows after notifyDataSetChanged.
        multipleItemAdapter = new MixAdapter(this, data);

        // Three spans per row; each item's spanSize, returned by the lookup below, decides how
        // many of them it takes.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        // The callback and helper are built around the adapter and attached to the list here, and
        // enableDragItem later hands the same helper to the adapter, so all three must share one
        // instance.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(multipleItemAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
         mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // Colours the dragged cell's background while it moves; onItemDragEnd puts it back
                // to transparent.
                holder.itemView.findViewById(R.id.re_bg1).setBackgroundColor(
                        ContextCompat.getColor(MenuEditActivityOld.this,R.color.div2));
                // 拖动时自动进入编辑状态
                if(!multipleItemAdapter.caned){
                    multipleItemAdapter.toggleEdit();
                }

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                viewHolder.itemView.findViewById(R.id.re_bg1).setBackgroundResource(
                        R.color.transparent);

            }

        };

        // open drag
        multipleItemAdapter.enableDragItem(mItemTouchHelper, R.id.lin_bg1, true);

        multipleItemAdapter.setOnItemDragListener(onItemDragListener);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with a target screen react to a tap; menu ids 13 and 14 open Askpage
                // with modes 1 and 2 instead of starting toPage directly.
                if(data.get(position).toPage!=null) {
                    if(data.get(position).menu_id==13) {
                        Askpage.Launch(MenuEditActivityOld.this, 1);
                    }else if(data.get(position).menu_id==14) {
                        Askpage.Launch(MenuEditActivityOld.this, 2);
                    }else {
                        startActivity(new Intent(MenuEditActivityOld.this, data.get(position).toPage));
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Child icons do nothing outside edit mode, which matches convert hiding them
                // then.
                if (!multipleItemAdapter.caned) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_ed1://删除
                        // Removal is refused while getFirstIndex() is 4 or lower; the other
                        // removal path below uses the same threshold and tip.
                        if (MyMultipleItem.getFirstIndex() <= 4) {
                            showTip("首页按钮不能少于3个！");
                            return;
                        }
                        //修正数据源
                        MyMultipleItem rmItem = data.get(i);
                        // After the chosen entry goes, the loop finds the first remaining entry
                        // with the same menu_id and calls toggle on it, the same call the add path
                        // makes on an available item.
                        data.remove(rmItem);

                        // 将下部的状态改变
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).menu_id == rmItem.menu_id) {
                                data.get(j).toggle();
                                break;
                            }
                        }
                        // Once getFirstIndex() drops to 1 and no placeholder exists, addEmpty puts
                        // one back, as the comment on the matching step below describes.
                        if (MyMultipleItem.getFirstIndex() == 1 && !MyMultipleItem.hasEmpty()) {
                            MyMultipleItem.addEmpty();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.img_ed: //升起下面的加号 去除对号 新增一条数据到首部
                        MyMultipleItem curItem = data.get(i);
                        // A checked available item is already in the chosen block, so this tap
                        // removes the first entry in data with its menu_id instead of adding
                        // another copy.
                        if (curItem.checked) {
                            // 为true 减少一个 直到少于4个
                            if (MyMultipleItem.getFirstIndex() <= 4) {
                                showTip("首页按钮不能少于3个！");
                                return;
                            }
                            // 从数据源找到 menu_id 一样的选项
                            for (int j = 0; j < data.size(); j++) {
                                if (data.get(j).menu_id == curItem.menu_id) {
                                    data.remove(j);
                                    break;
                                }
                            }
                            if (MyMultipleItem.getFirstIndex() == 1 && !MyMultipleItem.hasEmpty()) {
                                //全部删除 补齐一个占位
                                MyMultipleItem.addEmpty();
                            }

                        } else {
                            // 新增一个克隆 到姐妹位置
                            MyMultipleItem cpItem = curItem.clone();
                            // The clone becomes a chosen cell while the original stays in the
                            // available list; removeEmpty runs before getFirstIndex() is read, so
                            // the insert position is the one after the placeholder is gone.
                            cpItem.itemType = 2;
                            // 优先利用空格
                            MyMultipleItem.removeEmpty();// 先去掉空格 在搞
                            //调整数据源
                            int firstIndex = MyMultipleItem.getFirstIndex();
                            data.add(firstIndex, cpItem);
                        }

                        // Runs on both the add and the remove path, so the available item's state
                        // follows every tap and convert picks its icon from it.
                        curItem.toggle();
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        });

        mRecyclerView.setLayoutManager(manager);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // With the 3-span grid, an item with spanSize 3 takes a whole row and one with
                // spanSize 1 takes a third.
                return data.get(position).spanSize;
            }
        });



        mRecyclerView.setAdapter(multipleItemAdapter);

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling first means the check below sees the new state, so saving happens only
                // on the switch from edit back to view.
                multipleItemAdapter.toggleEdit();

                if (!multipleItemAdapter.caned) { // 由编辑转保存的时候
                    // While a placeholder is present the stored menu is cleared to an empty string
                    // instead of being saved.
                    if (MyMultipleItem.hasEmpty()) {//首项目有空格 且没有任何标题被选
                        MyPreferenceManager.getInstance().setStringCache(MyMultipleItem.KEY_MENU_JSON,"");
                        LogUtil.e("SAVE","首页未选中任何标题，启用一个默认的顺序/或者放成空的？");
                    } else {
                        //可以从集合中取生成json 字符串，和缓存里面存的进行对比
                        List<MyMultipleItem> JsonDa = data.subList(1, MyMultipleItem.getFirstIndex());
                        String json = new Gson().toJson(JsonDa);
                        String preSto = MyPreferenceManager.getInstance().getStringCache(MyMultipleItem.KEY_MENU_JSON);
                        // Nothing is written when the new JSON equals the stored string.
                        if (json.equals(preSto)) return;
                        MyPreferenceManager.getInstance().setStringCache(MyMultipleItem.KEY_MENU_JSON, json);
                    }
                }
            }
        });
    }

    /**
     * Posts the JSON together with the user name from preferences to the replaceHomeModule
     * endpoint; errors are only printed, and a tip appears when the response type is "0".
     */
    private void saveNet(String json) {
        OkHttpUtils.post()
                .url(SystemConfig.BaseUrl+"/API/V2/replaceHomeModule")
                .addParams("username", MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID"))
                .addParams("moduleJson", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        LogUtil.e("saveNet", "" + s);
                        // The whole body is parsed as BaseRes, and only its type field decides
                        // whether the tip is shown.
                        BaseRes baseRes = new Gson().fromJson(s, BaseRes.class);
                        if (baseRes.type.equals("0")) {
                            showTip("设置成功！");
                        }

                    }
                });
    }

    MixAdapter multipleItemAdapter;

    /**
     * Restores a saved selection: stored entries get icon, span size, target screen and type 2
     * from the entry in data with the same menu_id, those data entries are marked checked, and the
     * full stored list goes in at getFirstIndex() after the placeholder is removed. Stored entries
     * with no match are inserted too, without those fields copied, and an empty stored string
     * changes nothing.
     */
    private void fixData() {
        String pastData = MyPreferenceManager.getInstance().getStringCache(MyMultipleItem.KEY_MENU_JSON);
        if (TextUtils.isEmpty(pastData)) return; // 为空 直接返回
        Type type = new TypeToken<List<MyMultipleItem>>() {
        }.getType();   //transform json
        List<MyMultipleItem> jsonData = new Gson().fromJson(pastData, type);
        MyMultipleItem.removeEmpty();
        for (int i = 0; i < data.size(); i++) {
            // Every pair is compared, so if a menu_id occurs more than once in data the stored
            // entry ends with the fields of the last match.
            for (int j = 0; j < jsonData.size(); j++) {
                if (jsonData.get(j).menu_id == data.get(i).menu_id) {
                    data.get(i).checked = true;
                    jsonData.get(j).icon = data.get(i).icon;
                    jsonData.get(j).spanSize = data.get(i).spanSize;
                    jsonData.get(j).itemType = 2;
                    jsonData.get(j).toPage = data.get(i).toPage;
                    jsonData.get(j).icon = data.get(i).icon;
                }
            }
        }
        // 插到首部
        int firstIndex = MyMultipleItem.getFirstIndex();
        data.addAll(firstIndex, jsonData);
    }

    /**
     * Holds the edit flag read by the activity's handlers and registers one layout per item type;
     * types 4 and 5 have layouts but get no binding in convert.
     */
    class MixAdapter extends MixQuickAdapter<MyMultipleItem> {

        boolean caned = false;  //是否可编辑

        public MixAdapter(Context context, List data) {
            super(data);
            addItemType(1, R.layout.type_item_section);
            addItemType(2, R.layout.type_item_chosed);
            addItemType(4, R.layout.type_empty);
            addItemType(3, R.layout.type_item_show);
            addItemType(5, R.layout.type_big_div);
        }

        /**
         * Flips caned, switches the title bar label between its save and edit texts, and rebinds
         * every row so convert shows or hides the edit icons and backgrounds.
         */
        public void toggleEdit() {
            if (caned) {
                caned = false;
            } else {
                caned = true;
            }
            if (titleBar != null)
                titleBar.setRightText(caned ? "保存" : "编辑");
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            // Only types 1 to 3 bind data; other types keep their inflated layout unchanged.
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.header, item.name);
                    break;
                case 2:
                    helper.setText(R.id.tx_menu, item.name);
                    // Registering the child click here is what routes taps on img_ed1 to
                    // onItemChildClick in the activity.
                    helper.addOnClickListener(R.id.img_ed1);
                    helper.setImageResource(R.id.img_menu, item.icon);
                    // 编辑状态下 背景变色 显示删除图标
                    ImageView img_ed1 = helper.getView(R.id.img_ed1);
                    RelativeLayout lin_bg1 = helper.getView(R.id.lin_bg1);
                    img_ed1.setImageResource(R.mipmap.redu_menu);
                    if (caned) {
                        lin_bg1.setBackgroundResource(R.drawable.shape_menu_bg);
                        img_ed1.setVisibility(View.VISIBLE);
                    } else {
                        lin_bg1.setBackgroundResource(android.R.color.transparent);
                        img_ed1.setVisibility(View.GONE);
                    }

                    break;
                case 3:
                    helper.setText(R.id.tx_menu, item.name);
                    helper.addOnClickListener(R.id.img_ed);
                    helper.setImageResource(R.id.img_menu, item.icon);

                    // 初始状态或者编辑完成  点击不能添加 无图标 透明背景
                    ImageView img_ed = helper.getView(R.id.img_ed);
                    RelativeLayout lin_bg = helper.getView(R.id.lin_bg);
                    // In edit mode the icon shows whether the item is already chosen; outside it
                    // the icon is hidden and the background is transparent.
                    if (caned) {
                        lin_bg.setBackgroundResource(R.drawable.shape_menu_bg);
                        img_ed.setVisibility(View.VISIBLE);
                        if (item.checked) {// 已选显示对号 未选显示加号
                            img_ed.setImageResource(R.mipmap.choose_menu);
                        } else {
                            img_ed.setImageResource(R.mipmap.add_menu);
                        }

                    } else {
                        lin_bg.setBackgroundResource(android.R.color.transparent);
                        img_ed.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    }
}
