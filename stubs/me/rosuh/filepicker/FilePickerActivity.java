// Stand-in for AndroidFilePicker (rosuh, unserved): lists the folders and files of the device's
// shared storage (through the config's filter), lets the user check up to maxSelectable files and
// returns RESULT_OK with the checked paths kept in FilePickerManager.
package me.rosuh.filepicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.FilePickerConfig;
import me.rosuh.filepicker.config.FilePickerManager;

public class FilePickerActivity extends Activity {
    private FilePickerConfig config;
    private File root;
    private File current;
    private final List<FileItemBeanImpl> items = new ArrayList<>();
    private final List<String> checked = new ArrayList<>();
    private ArrayAdapter<FileItemBeanImpl> adapter;
    private TextView pathView;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = FilePickerManager.INSTANCE.getConfig();
        if (config != null && config.getThemeId() != 0) {
            setTheme(config.getThemeId());
        }
        super.onCreate(savedInstanceState);
        // The browsing root is always the device's shared external storage here, whatever the
        // config holds; AndroidFilePicker itself can start from a custom root path or another
        // storage type set in its config.
        root = Environment.getExternalStorageDirectory();
        current = root;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        pathView = new TextView(this);
        confirm = new Button(this);
        confirm.setOnClickListener(v -> {
            FilePickerManager.INSTANCE.saveData(checked);
            setResult(RESULT_OK);
            finish();
        });
        bar.addView(pathView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        layout.addView(bar);

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<FileItemBeanImpl>(this, android.R.layout.simple_list_item_multiple_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
                FileItemBeanImpl item = items.get(position);
                row.setText(item.isDir() ? item.getFileName() + "/" : item.getFileName());
                row.setChecked(item.isChecked());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(items.get(position)));
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        load(current);
    }

    private void onItemClick(FileItemBeanImpl item) {
        if (item.isDir()) {
            load(new File(item.getFilePath()));
            return;
        }
        if (item.isChecked()) {
            item.setChecked(false);
            checked.remove(item.getFilePath());
        } else if (config == null || checked.size() < config.getMaxSelectable()) {
            item.setChecked(true);
            checked.add(item.getFilePath());
        } else {
            Toast.makeText(this, "最多只能选择" + config.getMaxSelectable() + "个文件", Toast.LENGTH_SHORT).show();
        }
        updateBar();
        adapter.notifyDataSetChanged();
    }

    private void load(File dir) {
        current = dir;
        items.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            ArrayList<FileItemBeanImpl> listing = new ArrayList<>();
            for (File f : files) {
                // Hidden entries are always skipped in this stub, while AndroidFilePicker lists
                // them when the config's showHiddenFiles option is on.
                if (f.isHidden()) {
                    continue;
                }
                FileItemBeanImpl item = new FileItemBeanImpl(f.getName(), f.getPath(), f.isDirectory());
                item.setChecked(checked.contains(f.getPath()));
                listing.add(item);
            }
            if (config != null && config.getSelfFilter() != null) {
                listing = config.getSelfFilter().doFilter(listing);
            }
            items.addAll(listing == null ? Collections.<FileItemBeanImpl>emptyList() : listing);
        }
        updateBar();
        adapter.notifyDataSetChanged();
    }

    private void updateBar() {
        pathView.setText(current.getPath());
        confirm.setText("确定(" + checked.size() + ")");
    }

    @Override
    public void onBackPressed() {
        if (!current.equals(root) && current.getParentFile() != null) {
            load(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
