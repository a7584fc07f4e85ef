/*
 * Sets two static flags from the package manager's view of the running app: whether its package
 * lists any signing certificate, and whether its installer is the Play Store package. Each call to
 * check overwrites both flags, so readers see the latest result, and both are false until the
 * first call.
 */
package integrity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * The start's licence check. verified: the installed package carries a signing certificate;
 * trusted: it was installed by the store. MainActivity requires both.
 */
public final class LicenseCheck {
    public static boolean verified;
    public static boolean trusted;

    public Context context;

    public LicenseCheck() {
    }

    public static void check(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        String pkg = activity.getPackageName();
        boolean signed = false;
        try {
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            signed = signatures != null && signatures.length > 0;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        verified = signed;
        String installer;
        try {
            // IllegalArgumentException is thrown for a package that is not installed; it is
            // treated the same as having no installer.
            installer = pm.getInstallerPackageName(pkg);
        } catch (IllegalArgumentException e) {
            installer = null;
        }
        // Comparing from the constant side turns a null installer into false instead of throwing.
        trusted = "com.android.vending".equals(installer);
    }
}
