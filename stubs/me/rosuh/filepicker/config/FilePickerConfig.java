// Stand-in for AndroidFilePicker (rosuh, unserved): the settings of one pick, started by forResult.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerConfig {
    private final Activity activity;
    private final Fragment fragment;
    int themeId;
    int maxSelectable = Integer.MAX_VALUE;
    AbstractFileFilter selfFilter;

    FilePickerConfig(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public FilePickerConfig setTheme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public FilePickerConfig filter(AbstractFileFilter fileFilter) {
        this.selfFilter = fileFilter;
        return this;
    }

    public FilePickerConfig maxSelectable(int max) {
        this.maxSelectable = max < 0 ? Integer.MAX_VALUE : max;
        return this;
    }

    public void forResult(int requestCode) {
        FilePickerManager.INSTANCE.config = this;
        if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), FilePickerActivity.class), requestCode);
        } else {
            activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
        }
    }

    public int getThemeId() {
        return themeId;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

    public AbstractFileFilter getSelfFilter() {
        return selfFilter;
    }
}
