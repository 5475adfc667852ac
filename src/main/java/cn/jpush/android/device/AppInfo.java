/*
 * Plain holder of an app's name, package name, version name and version code.
 */
package cn.jpush.android.device;

public class AppInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
}
