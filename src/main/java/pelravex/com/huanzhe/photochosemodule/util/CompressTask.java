/*
 * Compresses each photo in a list on a background thread and writes a smaller JPEG into the given
 * directory. The path and byte size of each output are stored back into the same PhotoInfo
 * objects, so callers read the results from the list once the end callback fires. For each photo,
 * getThumbUploadPath reads the source bounds and decodes a subsampled bitmap. It scales that
 * bitmap to 480 pixels wide while keeping the aspect ratio, then compressImage lowers the JPEG
 * quality until the data is at most 80 KB, and saveImg writes it out. The optional CompressDuring
 * listener is called with pos 0 before the work starts and with pos -1 after it ends.
 */
package pelravex.com.huanzhe.photochosemodule.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import pelravex.com.huanzhe.modulepinggu.xindian.utils.LogUtil;
import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;
import pelravex.com.huanzhe.photochosemodule.bean.compressImgMsg;

public class CompressTask extends AsyncTask<Void, Void, Void> {

    ArrayList<PhotoInfo> photos;
    private CompressDuring compresslooker;
    private String dir;

    public CompressTask(ArrayList<PhotoInfo> photos, CompressDuring compresslooker, String dir) {
        this.photos = photos;
        if (compresslooker != null) {
            this.compresslooker = compresslooker;
        }
        this.dir = dir;
    }

    @Override
    protected void onPreExecute() {
        if (compresslooker != null) {
            compresslooker.onCompress(0, photos.size());
        }
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (int i = 0; i < photos.size(); i++) {
            try {
                // Outputs are named by loop index (0.jpg, 1.jpg, …), so another run into the same
                // dir writes to the same names.
                compressImgMsg compressbean = getThumbUploadPath(photos.get(i).path_absolute, 480, i + "");
                photos.get(i).path_compress = compressbean.getPath();
                photos.get(i).compresssize = compressbean.getSize();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            LogUtil.e("33333compress size = ", "" + photos.get(i).compresssize);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // pos -1 signals completion, which sets it apart from the pos 0 sent by onPreExecute; both
        // calls run on the UI thread.
        if (compresslooker != null)
            compresslooker.onCompress(-1, photos.size());
    }

    private compressImgMsg getThumbUploadPath(String filePath, int size, String path) throws Exception {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Keeps the aspect ratio at the target width: a 3000x4000 source with size 480 gives
        // 480*4000/3000 = 640. The multiplication is done first in int arithmetic, which keeps
        // precision.
        int height = size * options.outHeight / options.outWidth;
        // Works from the outWidth/outHeight that the bounds-only decode above filled in; no pixels
        // have been decoded yet.
        options.inSampleSize = calculateInSampleSize(options, size, height);
        options.inJustDecodeBounds = false;
        Bitmap temp2 = BitmapFactory.decodeFile(filePath, null);
        temp2.recycle();

        // The subsampled decode only gets close to the target size, so createScaledBitmap then
        // forces the exact size x height dimensions.
        Bitmap bmp_target = BitmapFactory.decodeFile(filePath, options);
        Bitmap bmp_target2 = Bitmap.createScaledBitmap(bmp_target, size, height, false);

        ByteArrayOutputStream baos = compressImage(bmp_target2);
        compressImgMsg bean = saveImg(baos, path);
        return bean;
    }

    /**
     * Returns 1 when the source already fits. Otherwise it returns the rounded ratio of the
     * shorter side to its target. For 3000x4000 against 480x640, width is not greater than height,
     * so the result is round(3000/480 = 6.25) = 6. The decoder may round this value down to a
     * power of two.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            if (width > height) {
                // 计算出实际高度和目标高度的比率
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                inSampleSize = heightRatio; //最后以高度作为基准
            } else {
                //计算出实际宽度和目标宽度的比率
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                inSampleSize = widthRatio;  //以宽度为基准
            }
        }
        return inSampleSize;
    }

    /**
     * 图片压缩
     */
    private ByteArrayOutputStream compressImage(Bitmap image) {

        // The first pass uses quality 80; if that already comes to 80 KB or less, the stream is
        // returned unchanged.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // Each retry lowers quality before compressing, so retries use 90, 80, 70 and so on. The
        // check uses integer kilobytes, so the loop stops once length/1024 is 80 or less.
        int options = 100;
        while (baos.toByteArray().length / 1024 > 80) {
            options -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos;
    }

    /**
     * 图片保存
     */
    private compressImgMsg saveImg(ByteArrayOutputStream baos, String name) throws Exception {

        // mkdirs also creates any missing parent directories of dir.
        if (!new File(dir).exists()) {
            new File(dir).mkdirs();
        }

        File file = new File(dir + File.separator + name + ".jpg");
        Log.v("", "" + file.toString());
        file.createNewFile();
        compressImgMsg bean = new compressImgMsg();
        FileOutputStream fos = new FileOutputStream(file);
        // The size recorded is the count of JPEG bytes that are written to the file on the next
        // lines.
        bean.setSize(baos.toByteArray().length);
        bean.setPath(file.getPath());
        fos.write(baos.toByteArray());
        fos.flush();
        fos.close();
        baos.close();
        System.gc();

        return bean;
    }

    class compressimg {
        long size;
        String cpath;
    }

    /**
     * 压缩开始和结束时回调的接口
     */
    public interface CompressDuring {
        /**
         * pos is 0 at the start and -1 at the end; total is the number of photos.
         */
        void onCompress(int pos, int total);
    }
}
