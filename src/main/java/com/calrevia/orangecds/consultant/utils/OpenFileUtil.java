package com.calrevia.orangecds.consultant.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * VIEW intents that open a web address or a local file in another app.
 */
public final class OpenFileUtil {

    private OpenFileUtil() {
    }

    /**
     * A VIEW intent for the address, or null when it is empty.
     */
    public static Intent openUri(String url) {
        if (StringUtils.isBlank(url)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * A VIEW intent for the file with the MIME type of its extension ("*&#47;*" when unknown), or
     * null when the file does not exist. The file goes out as a content URI of the app's
     * FileProvider, which the read grant opens to the viewing app.
     */
    public static Intent openFile(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        String extension = ResourcesUtils.getFileExtension(file.getName()).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().getPackageName() + ".fileprovider", file), mimeType);
        return intent;
    }
}
