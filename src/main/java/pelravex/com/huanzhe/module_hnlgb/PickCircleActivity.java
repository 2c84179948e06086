/*
 * Lets the user write a post of up to 600 characters with up to 9 picked photos or a video, then
 * publishes it. The picked media live in selectList, which the grid adapter shows, the picker
 * preselects and the upload reads. With no media the text goes straight to the save endpoint. With
 * media, the compressed files are uploaded first, the returned paths are joined with commas, and
 * then the save request is sent. A successful save posts a WebreloadEven on EventBus and closes
 * the screen.
 */
package pelravex.com.huanzhe.module_hnlgb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.google.gson.Gson;
import com.netease.nim.uikit.an_yihuxibridge.MyOkHttpUtils;
import com.tom.album.PictureSelector;
import com.tom.album.config.PictureMimeType;
import com.tom.album.entity.LocalMedia;
import com.xyjtech.laoganbu.R;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pelravex.com.huanzhe.SystemConfig;
import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.module_hnlgb.adapter.GridImageAdapter;
import pelravex.com.huanzhe.module_hnlgb.bean.PickImageBean;
import pelravex.com.huanzhe.module_hnlgb.bean.QueryPostBean;
import pelravex.com.huanzhe.module_hnlgb.bean.WebreloadEven;

public class PickCircleActivity extends MyBaseActivity {
    /**
     * Starts the screen with a bare intent that carries no extras.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, PickCircleActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.account_number)
    TextView tv_title;
    @BindView(R.id.family_in)
    LinearLayout btn_back;
    @BindView(R.id.family_right)
    LinearLayout btn_post;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_circle);
        // Fields annotated with BindView stay null until this bind call, so every listener below
        // must be set after it.
        ButterKnife.bind(this);
        btn_back.setOnClickListener(v->{
            onBackPressed();
        });
        //编辑框输入下方统计字数
        etContent.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cursor range is captured before editing because the overflow is cut from
                // just before the cursor.
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                if (editable.length() > 600) {
                    Toast.makeText(PickCircleActivity.this, "最多输入600字", Toast.LENGTH_SHORT).show();
                    //删除多余输入的字
                    editable.delete(selectionStart - (editable.length() - 600), selectionEnd);
                    // setText fires this watcher again, but the text is no longer over the limit,
                    // so the second pass only refreshes the counter.
                    etContent.setText(editable);
                    etContent.setSelection(etContent.getText().length());
                }
                // Runs on every change, so the counter reads "42/600" after 42 characters.
                tvNum.setText(etContent.getText().length() + "/600");
            }
        });
        // 九宫格行数、列数设置
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter gets onAddPicClickListener for its add tile and the cap of 9 from
        // maxSelectNum.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // This guard skips previews while nothing is picked.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // A value other than 1, 2 or 3 matches no case, so the tap does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:

                            // 预览图片
                            PictureSelector.create(PickCircleActivity.this).themeStyle(R.style.picture_Sina_style).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PickCircleActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PickCircleActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        btn_post.setOnClickListener(v -> {
            // With no media the post goes out with an empty images string. Otherwise the upload
            // runs first and calls postCircle itself once the paths come back.
            if (selectList.size() == 0) {
                postCircle("");
            } else {
                uploadFiles();
            }
        });
    }

    /**
     * Sends every picked item's compressed file in one multipart request under the field name
     * "file", with type 5, and on success chains into postCircle. The dialog is dismissed on both
     * error and response. An error is only logged and leaves the text and picks in place.
     */
    private void uploadFiles() {
        showProgressDialog("图片上传，请稍等...");
        Map<String, File> files = new HashMap<>();
        for (int i = 0; i < selectList.size(); i++) {
            String compressPath = selectList.get(i).getCompressPath();
            Log.e("file" + i, compressPath);
            // The map is keyed by path, so two picks with the same compressed path become one
            // upload entry.
            files.put(compressPath, new File(compressPath));
        }
        MyOkHttpUtils.post()
                .url(SystemConfig.BaseUrl + "/acc/common/upload")
                .files("file", files)
                .addParams("type", 5 + "")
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
                        PickImageBean bean = new Gson().fromJson(response, PickImageBean.class);
                        // A success code of "0" means the upload was accepted. Any other code
                        // shows the server message, and nothing is posted.
                        if (bean.getSuccess().equals("0")) {
                            List<PickImageBean.DataBean> data = bean.getData();
                            StringBuffer buffer = new StringBuffer();
                            for (int i = 0; i < data.size(); i++) {
                                //将返回的文件名添加到要提交的images中
                                buffer.append(data.get(i).getPath() + ",");
                            }
                            //提交动态内容
                            postCircle(buffer.substring(0, buffer.length() - 1));
                        } else {
                            showTip(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the text and the comma-joined image paths as a JSON body built from QueryPostBean.
     * images is empty when no media was picked.
     */
    private void postCircle(String images) {
        showProgressDialog("发布中...");
        QueryPostBean queryPost = new QueryPostBean();
        queryPost.setContent(etContent.getText().toString());
        queryPost.setImages(images);
        MyOkHttpUtils.postString()
                .url(SystemConfig.BaseUrl + "/acc/fri/moments/message/save")
                .content(new Gson().toJson(queryPost))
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
                        showTip(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            String message = jsonObject.getString("message");
                            // Only success "0" notifies listeners and closes the screen. Otherwise
                            // the screen stays open with its text and picks. A body that is not
                            // JSON, or that lacks either key, is logged and leaves the screen
                            // open.
                            if ("0".equals(success)) {
                                showTip(message);
                                // Posted on the default EventBus before finish, so any subscriber
                                // can react to the new post.
                                EventBus.getDefault().post(new WebreloadEven());
                                finish();
                            } else {
                                showTip(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private GridImageAdapter adapter;
    /**
     * Holds the current picks. onActivityResult replaces it wholesale with the picker result, and
     * the upload and the preview click handler read it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The upper bound of 9 is passed to both the adapter and the picker.
     */
    private int maxSelectNum = 9;
    /**
     * Runs when the grid's add tile is tapped: button index 0 opens the camera and index 1 the
     * gallery. Cancelling or tapping outside just dismisses the sheet.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ActionSheet.createBuilder(PickCircleActivity.this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消") .setOtherButtonTitles("拍摄", "从手机相册选择")
                    .setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0:
                                    //发表拍摄的照片
                                    openCamera();
                                    break;
                                case 1:
                                    //从相册选择
                                    openGarrly(selectList);
                                    break;
                            }
                        }
                    }).show();
        }
    };

    /**
     * Starts as all media types. openCamera and openGarrly set it from the current selection, and
     * an image-only result resets it to images.
     */
    private int pictureType = PictureMimeType.ofAll();

    /**
     * Opens the camera for images only and preloads the current picks. The result comes back
     * through onActivityResult with request code 188. Compression is enabled, which uploadFiles
     * relies on when it reads getCompressPath.
     */
    private void openCamera() {
        if (selectList.size() == 0) {
            pictureType = PictureMimeType.ofAll();
        } else {
            pictureType = PictureMimeType.ofImage();
        }
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .theme(R.style.picture_Sina_style)// 主题样式设置 具体参考 values/styles
                .minSelectNum(1)
                .imageSpanCount(3)//每行显示个数
                .selectionMode(2)
                .previewImage(true)//是否可预览图片
                .previewVideo(true)//是否可预览视频
                .enablePreviewAudio(true) //是否可播放音频
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)//glide 加载宽高
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 传入已选图片
                .videoMaxSecond(15)//显示多少秒以内的视频
                .videoMinSecond(10)//显示多少秒以上的视频
                .minimumCompressSize(100)
                .videoQuality(1)
                .recordVideoSecond(15)//视频秒数录制
                .forResult(188);
    }

    /**
     * Uses the same picker setup as openCamera but opens the gallery, filtered to images, with the
     * passed list preselected. It shares request code 188, so both paths land in the same result
     * branch. Its video length limits are 3 to 10 seconds, against 10 to 15 for the camera.
     */
    private void openGarrly(List<LocalMedia> selectList) {
        if (selectList.size() == 0) {
            pictureType = PictureMimeType.ofAll();
        } else {
            pictureType = PictureMimeType.ofImage();
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .theme(R.style.picture_Sina_style)// 主题样式设置 具体参考 values/styles
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)//glide 加载宽高
                .isGif(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .videoMaxSecond(10)
                .videoMinSecond(3)
                .minimumCompressSize(100)
                .videoQuality(1)
                .recordVideoSecond(15)//视频秒数录制
                .forResult(188);
    }

    /**
     * Returns true at the first item whose type PictureMimeType reports as video. It returns false
     * for an empty or all-image list.
     */
    private boolean haveVideo(List<LocalMedia> list) {
        for (LocalMedia li : list) {
            if (PictureMimeType.isVideo(li.getPictureType())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // A video as the first item limits the grid to one tile, so picking a single .mp4
                // gives setSelectMax(1). Otherwise the image limit of 9 is restored.
                if (selectList.get(0).getPath().endsWith(".mp4")) {
                    adapter.setSelectMax(1);
                } else {
                    pictureType = PictureMimeType.ofImage();
                    adapter.setSelectMax(maxSelectNum);
                }

                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
