/*
 * Small stand-in for the unserved library com.snapics.screenshot, written from its one caller
 * (home/admin/smsusage/AdminHomeSchoolSmsUsageFragment.kt): take() draws the view into a bitmap
 * and saves it as a PNG in the app's pictures folder, and says so in a toast.
 */
package com.snapics.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Screenshot {

    /** Saves [view] as drawn now; returns the picture's file, or null when it could not be saved. */
    public File take(Fragment fragment, View view) {
        Context context = fragment.requireContext();
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) folder = context.getFilesDir();
        folder.mkdirs();
        File file = new File(folder, "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            return null;
        }
        Toast.makeText(context, file.getName(), Toast.LENGTH_SHORT).show();
        return file;
    }
}
