/*
 * Shows the logged-in user's saved knowledge articles in a swipe list. Each row can be opened, or
 * removed by swiping and choosing the single menu entry. onCreate wires the title bar, the swipe
 * menu, the empty view and both click listeners. Every onResume calls fillData again, which reads
 * the saved records for the current chat id from the database and sets a new KnowledgeAdapter.
 * deleteFav removes one record from the database and from the shown list.
 */
package pelravex.com.huanzhe.moudleknowledge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.netease.nim.uikit.an_yihuxibridge.MyPreferenceManager;
import com.xyjtech.laoganbu.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modeldb.DataBaseHelper;
import pelravex.com.huanzhe.moudleknowledge.adapter.KnowledgeAdapter;
import pelravex.com.huanzhe.tabs.bean.ArtListBean;
import pelravex.com.huanzhe.tabs.bean.KnowBean;
import pelravex.com.huanzhe.util.Densityutil;

public class Favactivity extends MyBaseActivity {

    KnowledgeAdapter adapter;

    /**
     * Starts empty and is replaced by each successful query. A failed query leaves the previous
     * list in place.
     */
    List<ArtListBean.Data.Record> datas= new ArrayList<>();
    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tv_non)
    TextView tv_non;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        ButterKnife.bind(this);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Builds one menu item per row. Because it is the only item, the menu listener receives
        // index 0 for it.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width

                deleteItem.setWidth(Densityutil.dip2px(Favactivity.this, 110.0F));
                deleteItem.setTitle("取消收藏");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu

                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);
        // The tv_non view appears in place of the list whenever the adapter has no rows.
        listView.setEmptyView(tv_non);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen record is passed to KnowledgeActivity together with a "canfav" flag
                // set to true.
                ArtListBean.Data.Record itxm = (ArtListBean.Data.Record) adapter.getItem(i);
                Intent intent = new Intent(Favactivity.this, KnowledgeActivity.class);
                intent.putExtra("data",itxm);
                intent.putExtra("canfav",true);
                startActivity(intent);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only index 0, the single menu item, has an action. Any other index does nothing.
                switch (index) {
                    case 0://取消收藏
                        deleteFav(position);
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Loading the data on every resume means the list reflects changes made while another screen
     * was open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fillData();
    }

    private void fillData() {
        // Saved rows are kept per user, and the chat id in the preferences serves as that
        // username.
        String name = MyPreferenceManager.getInstance().getStringCache("KEY_CHAT_ID");
        // With no chat id the method returns early. The list keeps whatever adapter it already
        // had, and before the first load that means none.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            // Selects the rows whose username equals the chat id, ordered by the source column
            // ascending.
            datas = DataBaseHelper.getHelper(this).getKnoDaoNew().queryBuilder().orderBy("source", true).where().eq("username", name).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A size is never negative, so a new adapter is set after every query that ran, even when
        // the result is empty.
        if(datas.size()>=0){
            ArrayList<KnowBean.Data> data = new ArrayList<>();

            adapter=new KnowledgeAdapter(this, datas);
            listView.setAdapter(adapter);

        }

    }

    /**
     * Deletes the database row first and removes the list entry only after that. If the delete
     * throws, both stay as they were.
     */
    private void deleteFav(int i) {
        ArtListBean.Data.Record item = (ArtListBean.Data.Record) adapter.getItem(i);
        try {
            DataBaseHelper.getHelper(this).getKnoDaoNew().delete(item);
            // Uses the same position as the swiped row, so the list must still be in the order the
            // adapter shows.
            datas.remove(i);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Redraws in every case, including after a failed delete.
        adapter.notifyDataSetChanged();
    }

}
