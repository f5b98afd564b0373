/*
 * Callable that builds an AppVersionInfo for the current app from the package manager's data.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.Callable;

public final class VersionNameCallable implements Callable {

    public final ContextProvider contextHolder;

    public VersionNameCallable(ContextProvider contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final Object call() throws PackageManager.NameNotFoundException {
        Context context = contextHolder.context;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        // The numeric versionCode is passed as a decimal string, e.g. 42 becomes "42"; flags 0
        // requests no extra package data.
        return AppVersionInfo.create(
                context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
    }
}
