// Stand-in for nbsp MaterialFilePicker's FilePickerActivity (not served here): browses folders from external storage; picking a file returns its path.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {

    public static final String ARG_FILTER = "arg_filter";
    public static final String RESULT_FILE_PATH = "result_file_path";

    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Pattern filter;
    private File root;
    private File current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable pattern = getIntent().getSerializableExtra(ARG_FILTER);
        filter = pattern instanceof Pattern ? (Pattern) pattern : null;
        root = Environment.getExternalStorageDirectory();
        if (root == null || !root.isDirectory()) {
            root = getFilesDir();
        }
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        setContentView(listView);
        show(root);
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
        } else {
            Intent result = new Intent();
            result.setData(Uri.fromFile(file));
            result.putExtra(RESULT_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /** Lists the folder: ".." first (below the start folder), then sub-folders, then files the filter accepts. */
    private void show(File folder) {
        current = folder;
        setTitle(folder.getAbsolutePath());
        entries.clear();
        adapter.clear();
        if (!folder.equals(root) && folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            adapter.add("..");
        }
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if (file.isDirectory() || filter == null || filter.matcher(file.getName()).matches()) {
                    entries.add(file);
                    adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            show(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
