// Stand-in for AndroidFilePicker (rosuh, unserved): starts the picker and keeps the picked paths.
package me.rosuh.filepicker.config;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    FilePickerConfig config;
    private List<String> dataList = new ArrayList<>();

    private FilePickerManager() {
    }

    public FilePickerConfig from(Activity activity) {
        return new FilePickerConfig(activity, null);
    }

    public FilePickerConfig from(Fragment fragment) {
        return new FilePickerConfig(fragment.getActivity(), fragment);
    }

    public FilePickerConfig getConfig() {
        return config;
    }

    /** Called by the picker screen with the checked file paths. */
    public void saveData(List<String> list) {
        dataList = new ArrayList<>(list);
    }

    public List<String> obtainData() {
        return dataList;
    }
}
