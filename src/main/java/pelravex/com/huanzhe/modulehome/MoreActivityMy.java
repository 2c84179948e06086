/*
 * Shows a three-column grid of four fixed menu tiles and opens a different screen for each tapped
 * tile. onCreate binds the title bar, makes its left area finish the activity, then attaches a
 * MenuAdapter whose click callback maps a tile position to a target activity. Both switches must
 * keep the same position order: onBindViewHolder sets icon and label for positions 0 to 3, and the
 * click switch uses those same numbers to pick a screen, so reordering one without the other opens
 * the wrong screen.
 */
package pelravex.com.huanzhe.modulehome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.util.List;

import pelravex.com.huanzhe.adapter.OnItemClick;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.xuetang.BloodSugar;
import pelravex.com.huanzhe.modulepinggu.xueyang.BloodOxygen;
import pelravex.com.huanzhe.widget.DividerGridItemDecoration;
import pelravex.com.huanzhe.widget.SquareLayout;

public class MoreActivityMy extends MyBaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Has no binding annotation, so it is looked up by hand after setContentView and the binding
     * class never touches it.
     */
    RecyclerView mRecyclerView;
    private MenuAdapter mAdapter;
    private List<String> mDatas;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must come after setContentView, because binding searches the inflated layout for
        // title_bar.
        ButterKnife.bind( this );



        titleBar.setLeftLayoutClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        // Three columns and four items give two rows, and the second row holds only the tile at
        // position 3.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mRecyclerView.setAdapter(new MenuAdapter(new OnItemClick() {
            @Override
            public void click(int position) {
                // Positions outside 0 to 3 match no case and do nothing; getItemCount returning 4
                // keeps clicks inside that range.
                switch (position) {

                    case 0:
                        startActivity(new Intent(MoreActivityMy.this,
                               Bloodpressure .class));
                        break;
                    case 1:
                        startActivity(new Intent(MoreActivityMy.this,
                                BloodSugar .class));
                        break;
                    case 2:
                        startActivity(new Intent(MoreActivityMy.this,
                                BloodOxygen.class));
                        break;
                    case 3:
                        startActivity(new Intent(MoreActivityMy.this,
                                BloodSmok .class));
                        break;
                }
            }
        }));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());;//设置默认的动画
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));//添加分割线
    }
    /**
     * Holds no data list; each tile's icon and label come from its position alone.
     */
    class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder>{
        public OnItemClick listener;
        public MenuAdapter(OnItemClick listener){
          this.listener=listener;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    MoreActivityMy.this).inflate(R.layout.item_menu, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // A new listener is set on every bind and replaces the one left by the holder's
            // previous position, so a recycled holder reports its current position.
            holder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(position);
                }
            });
            switch (position){

                case 0:
                    holder.icon.setImageResource(R.mipmap.pressure);
                    holder.tv.setText("血压");
                    break;
                case 1:
                    holder.icon.setImageResource(R.mipmap.bloodsugar);
                    holder.tv.setText("血糖");
                    break;
                case 2:
                    holder.icon.setImageResource(R.mipmap.oxy);
                    holder.tv.setText("血氧");
                    break;
                case 3:
                    holder.icon.setImageResource(R.mipmap.smoke);
                    holder.tv.setText("吸烟量");
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // Adding a tile means raising this count and adding matching cases here and in the
            // click switch in onCreate.
            return 4;
        }

        class MyViewHolder extends RecyclerView.ViewHolder{
            SquareLayout bg;
            ImageView icon;
            TextView tv;
            public MyViewHolder(View itemView) {
                super(itemView);
                // The cast requires lin_content in item_menu to be a SquareLayout; any other view
                // type throws ClassCastException when the holder is created.
                bg = (SquareLayout) itemView.findViewById(R.id.lin_content);
                icon= (ImageView) itemView.findViewById(R.id.img_menu);
                tv =  (TextView) itemView.findViewById(R.id.tx_menu);
            }
        }
    }
}
