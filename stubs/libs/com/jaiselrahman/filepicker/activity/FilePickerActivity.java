/*
 * Stand-in for com.jaiselrahman:filepicker's FilePickerActivity (the library is not served): lists
 * the files of the device's Downloads folder of the kinds the configuration (extra CONFIGS) asks
 * for; tapping one returns it as the result list (extra MEDIA_FILES).
 */
package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends Activity {

    public static final String MEDIA_FILES = "MEDIA_FILES";
    public static final String CONFIGS = "CONFIGS";

    private final List<MediaFile> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configurations configs = getIntent().getParcelableExtra(CONFIGS);
        File[] found = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        List<String> names = new ArrayList<>();
        if (found != null) {
            for (File file : found) {
                String mimeType = mimeTypeOf(file);
                if (file.isFile() && shows(configs, file, mimeType)) {
                    files.add(new MediaFile(files.size(), file.getName(), file.getPath(), Uri.fromFile(file), file.length(), mimeType));
                    names.add(file.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<MediaFile> picked = new ArrayList<>();
            picked.add(files.get(position));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, picked));
            finish();
        });
        setContentView(list);
    }

    private static String mimeTypeOf(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    private static boolean shows(Configurations configs, File file, String mimeType) {
        if (configs == null) {
            return true;
        }
        if (configs.isSkipZeroSizeFiles() && file.length() == 0) {
            return false;
        }
        if (mimeType.startsWith("image/")) {
            return configs.isShowImages();
        }
        if (mimeType.startsWith("video/")) {
            return configs.isShowVideos();
        }
        if (mimeType.startsWith("audio/")) {
            return configs.isShowAudios();
        }
        return configs.isShowFiles();
    }
}
