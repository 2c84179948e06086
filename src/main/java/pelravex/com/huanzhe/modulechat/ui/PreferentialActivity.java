/*
 * Screen that loads activity_preferential, binds its title text and left image through
 * ButterKnife, sets the title to a fixed string meaning coupons and closes itself when the left
 * image is tapped.
 */
package pelravex.com.huanzhe.modulechat.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xyjtech.laoganbu.R;

public class PreferentialActivity extends AppCompatActivity {
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.left_image)
    ImageView left_image;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferential);
        // Must follow setContentView, because the binding searches the window's decor view; both
        // fields stay null until this call.
        ButterKnife.bind(this);
        center_title.setText("优惠券");
        left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
