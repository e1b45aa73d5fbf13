// Stand-in for androidx.profileinstaller internals: ProfileVersion's package-private version bytes and ProfileInstaller.EMPTY_DIAGNOSTICS.
package app.tasks;

import androidx.profileinstaller.ProfileInstaller;

public final class ThemeConstants {

    public static final byte[] V31 = {'0', '1', '5', '\0'};
    public static final byte[] V28 = {'0', '1', '0', '\0'};
    public static final byte[] V27 = {'0', '0', '9', '\0'};
    public static final byte[] V26 = {'0', '0', '5', '\0'};
    public static final byte[] V24 = {'0', '0', '1', '\0'};

    public static final ProfileInstaller.DiagnosticsCallback DEFAULT_CALLBACK = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };
}
