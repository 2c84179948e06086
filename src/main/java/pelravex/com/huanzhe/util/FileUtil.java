package pelravex.com.huanzhe.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Files of the app: the forms shipped in assets, the measurement files kept on the phone and the
 * names of files to upload.
 */
public class FileUtil {

    /** The text of an assets file, such as a form's json; empty when it can't be read. */
    public static String getJson(Context context, String fileName) {
        try {
            return read(context.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            // Returns empty rather than null, so a missing asset reads like an empty one.
            return "";
        }
    }

    /**
     * Writes data to fileName in dir (the app's own files folder when dir is null), replacing a
     * file of that name, and returns the file's path.
     */
    public static String saveFile(Context context, String dir, String fileName, String data) throws IOException {
        File folder = dir == null ? context.getFilesDir() : new File(dir);
        if (!folder.exists()) {
            // mkdirs' result is not checked; a folder it can't make fails at the FileOutputStream
            // below with an IOException.
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Writes UTF-8 to match read, which decodes with it.
            out.write(data.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** The text of the file at path; empty when it can't be read. */
    public static String ReadTxtFile(String path) {
        try {
            return read(new FileInputStream(path));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The last part of a path or url, after its last '/'. */
    public static String getFileName(String path) {
        // Without a '/', lastIndexOf gives -1 and the whole path comes back; a path ending in '/'
        // gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The reader, and with it the stream, is closed on success and on failure.
     */
    private static String read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last too, ends in '\n' and any '\r' is dropped, so the text's
                // line ends can differ from the file's.
                sb.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }
}
