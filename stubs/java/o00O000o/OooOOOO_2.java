// Stand-in for the permission requester's result callback (o00O000o, not served by any registry):
// members as RecognizeCameraActivity calls them.
package o00O000o;

import java.util.List;

public interface OooOOOO_2 {

    /** Called with the granted permissions; allGranted when none was denied. */
    void OooO00o(List<String> permissions, boolean allGranted);

    /** Called with the denied permissions. */
    default void OooO0O0(List<String> permissions, boolean permanentlyDenied) {
    }
}
