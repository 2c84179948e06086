/*
 * Writes a random 12-digit numeric string to a file named "mac" in the app's private files
 * directory, but only when that file does not exist yet, so an existing value is kept.
 * writeRandomFile builds the string with Num, creates the file with createNewFile, then writes it
 * with fileOutPutStream; failures are printed, not thrown.
 */
package pelravex.com.huanzhe.modulepinggu.xindian.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AlgorithmUtil {

    public static void writeRandomFile(Context context){

        String num = Num();
        String path = new File(context.getFilesDir(), "mac").getPath();
        File file2 = new File(path);
        if (!file2.exists()){

            File file = createNewFile(context);
            LogUtil.w("file","file");
        // The write sits inside the existence check, so it runs only on the call that creates the
        // file.
        fileOutPutStream(file, num);}

    }

    public static void fileOutPutStream(File file,String str) {
        OutputStream outputStream = null;
        try {
            // FileOutputStream without an append flag replaces any earlier content.
            outputStream = new FileOutputStream(file);
            outputStream.write(str.getBytes());
            LogUtil.w("filelog", "写入了文件"+str);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File createNewFile(Context context){
        File rootfile = context.getFilesDir();
        File file   = new File(rootfile,"mac");
        try {
            // The boolean result is ignored, so an existing file is returned unchanged.
            file.createNewFile();
            LogUtil.w("filelog","文件创建成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String Num(){
        // Math.random() is below 1, so each part ranges over 100000..999999, always six digits;
        // 0.5 gives 5.5*100000 = 550000.
        String num1 = ""+(int)(((Math.random()*9+1)*100000));
        String num2 = ""+(int)(((Math.random()*9+1)*100000));
        return num1+num2;
    }
}
