// Stand-in for the permission requester (o00O000o, not served by any registry): checks the
// permissions with the system and reports the granted and the denied ones to the callback.
package o00O000o;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class o00000OO_2 {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private o00000OO_2(Context context) {
        this.context = context;
    }

    /** True when every permission is granted. */
    public static boolean OooO0o0(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static o00000OO_2 OooOO0(Context context) {
        return new o00000OO_2(context);
    }

    public o00000OO_2 OooO0oo(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void OooO(OooOOOO_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (OooO0o0(context, new String[]{permission}) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.OooO00o(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.OooO0O0(denied, false);
        }
    }
}
