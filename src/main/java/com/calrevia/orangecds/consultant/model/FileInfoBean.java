/*
 * Serializable record of a file store entry. It also extends Download, so the same object can be
 * handed to the download code. Besides the stored fields it keeps screen state: a pick mark, a
 * drawable and the old and new paths. It also keeps the picked local File, which is transient and
 * is lost when the bean is serialized. The int constructor sets only type, and every other field
 * stays 0, false or null.
 */
package com.calrevia.orangecds.consultant.model;

import com.r.http.cn.model.Download;
import java.io.File;
import java.io.Serializable;

/**
 * A file record of the file store (also a download item), with the local pick state of the screens.
 */
public class FileInfoBean extends Download implements Serializable {

    /**
     * id is a number and safeId a separate string; nothing here keeps the two in step.
     */
    private long id;
    private String safeId;
    private String fileName;
    /**
     * A long, so sizes beyond int range fit; the unit is not fixed by this class.
     */
    private long fileSize;
    private int fileNumber;
    private String no;
    private String objectType;
    private String originalFilePath;
    private String thumbnailFilePath;
    /**
     * A long with no unit fixed by this class.
     */
    private long duration;
    /**
     * type and origin are plain ints whose meanings come from the callers, not from this class.
     */
    private int type;
    private int origin;
    /**
     * Pick mark for lists, false until setCheck is called.
     */
    private boolean check;
    /**
     * Stored as a plain int; 0 until set.
     */
    private int drawable;
    /**
     * oldFilePath and newFilePath are independent strings; setting oldFile does not fill
     * oldFilePath, and setting a path does not set the File.
     */
    private String oldFilePath;
    private String newFilePath;

    /** The picked local file; not sent. */
    private transient File oldFile;

    public FileInfoBean() {
    }

    /**
     * Sets only type; every other field keeps its default.
     */
    public FileInfoBean(int type) {
        this.type = type;
    }

    public File getOldFile() {
        return oldFile;
    }

    /**
     * Kept only in memory: after the bean is serialized and read back, getOldFile returns null.
     */
    public void setOldFile(File oldFile) {
        this.oldFile = oldFile;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSafeId() {
        return safeId;
    }

    public void setSafeId(String safeId) {
        this.safeId = safeId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(int fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getThumbnailFilePath() {
        return thumbnailFilePath;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getOldFilePath() {
        return oldFilePath;
    }

    public void setOldFilePath(String oldFilePath) {
        this.oldFilePath = oldFilePath;
    }

    public String getNewFilePath() {
        return newFilePath;
    }

    public void setNewFilePath(String newFilePath) {
        this.newFilePath = newFilePath;
    }
}
