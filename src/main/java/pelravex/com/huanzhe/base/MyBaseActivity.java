package pelravex.com.huanzhe.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;

import pelravex.com.huanzhe.modeldb.DataBaseHelper;

/**
 * Base of the app's screens: its tag for the log, tips, one progress dialog, the permissions the
 * app asks for, and a picture from the camera (request 50) or the gallery (request 51), cropped to
 * zoompath (request 52).
 */
public class MyBaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected ProgressDialog pdialog = null;
    /**
     * The file that the camera writes (request 50), as a path and as a Uri.
     */
    protected String photopath;
    protected Uri photoUri;
    /**
     * The cropped picture of request 52.
     */
    protected String zoompath;
    /**
     * The app's database; a screen sets it before use (its static getHelper also serves through it).
     */
    protected DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showTip(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void Toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    //加载进度条
    public void showProgressDialog(String message) {
        // One progress dialog is reused; a call while it is showing keeps its message.
        if (pdialog == null) {
            pdialog = new ProgressDialog(this);
        }
        if (pdialog.isShowing()) {
            return;
        }
        pdialog.setCancelable(false);
        pdialog.setMessage(message);
        pdialog.show();
    }

    //隐藏进度条
    protected void disProgressDialog() {
        // Dismissing can throw once the window has gone; that is only logged.
        try {
            if (pdialog != null) {
                pdialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 相机、存储和定位权限
    protected void requestBasicPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION}, 100);
    }

    // 选择拍照或图库
    protected void startPic() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "图库"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            sysphoto();
                        } else {
                            sysablum();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 拍照：结果在 photoUri（请求 50）
    protected void sysphoto() {
        File file = newPictureFile("IMG_");
        photopath = file.getAbsolutePath();
        photoUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startForResult(intent, 50);
    }

    // 图库：结果在 intent 的 data（请求 51）
    protected void sysablum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult(intent, 51);
    }

    // 裁剪为正方形，写到 zoompath（请求 52）
    protected void startPhotoZoom(Uri uri) {
        File file = newPictureFile("CROP_");
        zoompath = file.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", "JPEG");
        startForResult(intent, 52);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 50) {
            startPhotoZoom(photoUri);
        } else if (requestCode == 51 && data != null && data.getData() != null) {
            startPhotoZoom(data.getData());
        }
    }

    // 由 Uri 得到文件的绝对路径
    protected String getAbsPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private File newPictureFile(String prefix) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showTip("没有可用的应用！");
        }
    }
}
