/*
 * Small stand-in for the unserved library com.jaiselrahman.filepicker, written from its callers
 * (profile/personal/PersonalFragment.kt, mailbox/compose/ComposeActivity.kt, attachment/add/AddAttachmentFragment.kt):
 * lists the files of the device's pictures, movies,
 * music and downloads folders (public and the app's own) that the Configurations passed in
 * CONFIGS offer, by MIME type, and hands the tapped one back in MEDIA_FILES. Permission checks and
 * camera capture are not offered here.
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
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {

    public static final String MEDIA_FILES = "MEDIA_FILES";
    public static final String CONFIGS = "CONFIGS";

    private final List<MediaFile> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configurations configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) configs = new Configurations.Builder().build();

        String[] folders = {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS};
        // Only the top level of each folder is read and subfolders are skipped, unlike the
        // library, which lists media through MediaStore across the device's storage.
        for (String folder : folders) {
            collect(getExternalFilesDir(folder), configs);
            collect(Environment.getExternalStoragePublicDirectory(folder), configs);
        }

        List<String> names = new ArrayList<>();
        for (MediaFile file : files) names.add(file.getName());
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

    private void collect(File folder, Configurations configs) {
        File[] found = folder == null ? null : folder.listFiles();
        if (found == null) return;
        for (File file : found) {
            if (!file.isFile() || (configs.isSkipZeroSizeFiles() && file.length() == 0) || !configs.isOfferedName(file.getName())) continue;
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase(Locale.US);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType == null) mimeType = URLConnection.guessContentTypeFromName(file.getName());
            if (mimeType == null) mimeType = "application/octet-stream";
            boolean offered = mimeType.startsWith("image/") ? configs.isShowImages()
                : mimeType.startsWith("video/") ? configs.isShowVideos()
                : mimeType.startsWith("audio/") ? configs.isShowAudios()
                : configs.isShowFiles();
            if (offered) {
                files.add(new MediaFile(files.size(), file.getName(), file.getAbsolutePath(),
                    Uri.fromFile(file), file.length(), mimeType));
            }
        }
    }
}
