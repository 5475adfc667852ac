/*
 * TakePhotoInvocationHandler calls this for every proxied method, including those
 * PermissionManager marks NOT_NEED; every value other than WAIT lets the call run at once.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.permission;

import com.calrevia.orangecds.consultant.view.widget.takephoto.model.InvokeParam;

/**
 * Asked before each TakePhoto call that needs permissions; WAIT holds the call back until the
 * permission result arrives.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType checkPermission(InvokeParam invokeParam);
}
