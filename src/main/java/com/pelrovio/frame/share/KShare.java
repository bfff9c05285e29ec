package com.pelrovio.frame.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.pelrovio.frame.app.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Saves pictures of views to the app's cache (cache/share) and shares them through the system
 * chooser. Other apps read a saved picture through the FileProvider of authority
 * "<package>.fileprovider" (paths in res/xml/wifi_share_paths.xml). deleteFile removes the
 * pictures this instance saved.
 */
public class KShare {

    private static final String TAG = "KShare";
    private static final String DIR = "share";

    private Context context;
    private ArrayList<File> savedFiles = new ArrayList<>();

    public KShare(Context context) {
        this.context = context;
    }

    /**
     * Draws the view as it is now into a PNG and returns its path; null when the view has no size
     * yet or the file cannot be written.
     */
    public String captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            KLog.w(TAG, "captureView: nothing to draw");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String path = savePic(bitmap, "capture_" + System.currentTimeMillis());
        bitmap.recycle();
        return path;
    }

    /**
     * Writes the bitmap as name + ".png" into cache/share (replacing a file of that name) and
     * returns its absolute path, or null when it cannot be written.
     */
    public String savePic(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            KLog.e(TAG, "savePic: cannot make " + dir);
            return null;
        }
        File file = new File(dir, name + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            KLog.e(TAG, "savePic: " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    KLog.e(TAG, "savePic: " + e);
                }
            }
        }
        savedFiles.add(file);
        return file.getAbsolutePath();
    }

    /**
     * Opens the chooser with an ACTION_SEND of the picture at path (image/png, readable by the
     * chosen app) and title as its subject and text. With no picture (path null or gone) only the
     * text is sent.
     */
    public void shareImage(String title, String path) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title);
        File file = path == null ? null : new File(path);
        if (file != null && file.exists()) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Deletes every picture this instance saved.
     */
    public void deleteFile() {
        for (File file : savedFiles) {
            if (file.exists() && !file.delete()) {
                KLog.w(TAG, "deleteFile: cannot delete " + file);
            }
        }
        savedFiles.clear();
    }
}
