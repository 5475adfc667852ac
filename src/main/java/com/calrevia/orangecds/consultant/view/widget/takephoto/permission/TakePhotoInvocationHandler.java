/*
 * of() followed by bind(delegate) returns a proxy that implements only TakePhoto, and each call on
 * it is checked through the InvokeListener. bind stores the delegate in a field, so binding again
 * redirects every proxy made from this handler.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.permission;

import com.calrevia.orangecds.consultant.view.widget.takephoto.app.TakePhoto;
import com.calrevia.orangecds.consultant.view.widget.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Proxy around a TakePhoto: each call first goes through the InvokeListener's permission check,
 * and runs now unless the check answers WAIT.
 */
public class TakePhotoInvocationHandler implements InvocationHandler {
    private final InvokeListener listener;
    private TakePhoto delegate;

    private TakePhotoInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoInvocationHandler of(InvokeListener listener) {
        return new TakePhotoInvocationHandler(listener);
    }

    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), new Class[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A new InvokeParam is built for each call; the listener may keep it so the call can be
        // replayed later.
        PermissionManager.TPermissionType type = listener.checkPermission(new InvokeParam(delegate, method, args));
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // A held call returns null at once; the real call, if it ever runs, goes through
            // handlePermissionsResult.
            return null;
        }
        return method.invoke(delegate, args);
    }
}
