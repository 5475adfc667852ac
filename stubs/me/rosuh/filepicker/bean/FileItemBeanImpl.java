// Stand-in for AndroidFilePicker (rosuh, unserved): one entry of the listed folder.
package me.rosuh.filepicker.bean;

public class FileItemBeanImpl {
    private final String fileName;
    private final String filePath;
    private final boolean isDir;
    private boolean isChecked;

    /**
     * Takes only name, path and folder flag, while the library's bean also carries the file type
     * and a hidden flag.
     */
    public FileItemBeanImpl(String fileName, String filePath, boolean isDir) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.isDir = isDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDir() {
        return isDir;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
