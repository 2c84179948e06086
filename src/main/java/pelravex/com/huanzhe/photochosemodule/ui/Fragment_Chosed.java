/*
 * Shows the picked photos in a horizontal strip capped at 8. The slot after the last photo starts
 * the multi-photo picker for the remaining quota, and any other slot opens the selection preview
 * at that photo. On returning from either screen, onResume copies PhotoHelper's selection into the
 * local list and refreshes the strip.
 */
package pelravex.com.huanzhe.photochosemodule.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.xyjtech.laoganbu.R;

import java.util.ArrayList;

import pelravex.com.huanzhe.base.MyBaseFragment;
import pelravex.com.huanzhe.photochosemodule.PhotoHelper;
import pelravex.com.huanzhe.photochosemodule.adapter.ListChosedAdapter;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoChoseActivity;
import pelravex.com.huanzhe.photochosemodule.demo.PhotoPreviewChoseActivity;
import pelravex.com.huanzhe.photochosemodule.util.HorizontalListView;

public class Fragment_Chosed  extends MyBaseFragment {
    private HorizontalListView hlistview;
    private ListChosedAdapter adapter;
    private int limit;
    /**
     * Set when this fragment launches another screen, so onResume resyncs only after returning
     * from it, not on every resume.
     */
    private boolean resume=false;



    /**
     * The adapter is given this same list object, so changes made to it show after
     * notifyDataSetChanged.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.demo_fragment_chosed,null);


        limit = 8;

        hlistview = (HorizontalListView) root.findViewById(R.id.hlist_in_demophoto);
        adapter = new ListChosedAdapter(limit, getActivity(), photos);
        hlistview.setAdapter(adapter);

        hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the slot after the last photo. With 3
                // photos, position 3 asks the picker for 8 - 3 = 5 more.
                if (position == photos.size()) {
                    PhotoHelper.startMuliPhotoChose(limit-photos.size(), getActivity(), PhotoChoseActivity.class);
                    resume=true;
                } else {
                    // The preview opens only while external storage is mounted. Otherwise a toast
                    // says the sdcard has been removed.
                    String status = Environment.getExternalStorageState();
                    if (status.equals(Environment.MEDIA_MOUNTED)) {
                        PhotoPreviewChoseActivity.Luanch(getActivity(), position, photos, PhotoPreviewChoseActivity.class);
                        resume=true;
                    } else {
                        Toast.makeText(getActivity(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(resume){
            resume=false;
            PhotoHelper.copyPhotos(photos);
            adapter.notifyDataSetChanged();
        }
    }
}
