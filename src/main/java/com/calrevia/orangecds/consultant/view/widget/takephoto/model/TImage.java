/*
 * Built with of() from the original path and its source. compressPath and compressed start as null
 * and false, and the caller fills them through separate setters after compression, so the two are
 * kept consistent only by that caller.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.model;

import java.io.Serializable;

/**
 * One image of a take result: the file it came from and, once compressed, the smaller copy.
 */
public class TImage implements Serializable {
    public enum FromType {
        CAPTURE, OTHER
    }

    private String originalPath;
    private String compressPath;
    private FromType fromType;
    private boolean compressed;

    private TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public FromType getFromType() {
        return fromType;
    }

    @Override
    public String toString() {
        // Only the two paths are printed; fromType and the compressed flag are left out.
        return "TImage{originalPath='" + originalPath + "', compressPath='" + compressPath + "'}";
    }
}
