/*
 * Lists the installed packages as AppInfo records, with label, package name, version name and
 * version code, and reads the permissions this app declares. Both methods ask the PackageManager
 * of the given context, and failures turn into partial or null results instead of exceptions.
 */
package cn.jpush.android.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PackageUtils {
    /**
     * Flags 0 asks for basic package data only. loadLabel resolves each app's display label. If
     * any step throws partway through, the entries collected before the failure are returned.
     */
    public static ArrayList<AppInfo> getInstalledApps(Context context, boolean flag) {
        ArrayList<AppInfo> arrayList = new ArrayList<>();
        try {
            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                AppInfo appInfo = new AppInfo();
                appInfo.appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                appInfo.packageName = packageInfo.packageName;
                appInfo.versionName = packageInfo.versionName;
                appInfo.versionCode = packageInfo.versionCode;
                arrayList.add(appInfo);
            }
            return arrayList;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug();
        return arrayList;
    }

    public static String[] getRequestedPermissions(Context context) {
        try {
            // 4096 is PackageManager.GET_PERMISSIONS; without it, requestedPermissions is not
            // filled in. The array can also be null when the app declares no permissions.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.notice();
            return null;
        }
    }
}
