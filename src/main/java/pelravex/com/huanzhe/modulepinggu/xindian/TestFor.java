/*
 * Activity that shows the activity_pdf_view layout, binds its progress bar and title bar, and
 * closes when the left area of the title bar is clicked.
 */
package pelravex.com.huanzhe.modulepinggu.xindian;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.io.File;

import pelravex.com.huanzhe.base.MyBaseActivity;

public class TestFor  extends MyBaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    String url = "http%3A//www.docin.com/c191b585-095e-478e-8f2b-3dcfa4ca8aac";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        String pathPDF = Environment.getExternalStorageDirectory().toString() + File.separator + Environment. DIRECTORY_DOWNLOADS + File.separator + "PDF";


        // finish() ends this activity and returns to the previous screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



}
