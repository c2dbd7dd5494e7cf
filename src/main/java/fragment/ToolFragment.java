/*
 * Tools tab. Most entries open a tool activity directly. The magnifier entry checks the camera
 * permission first, and five recognition entries open the same camera screen, each with a
 * different type number.
 */
package fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.info.QrCodeActivity;
import app.tools.CalculatorActivity;
import app.tools.CameraActivity;
import app.tools.Md5Activity;
import app.tools.RulerActivity;
import app.tools.ToolsActivity;
import recognize.RecognizeCameraActivity;

/** Tab 1. */
public class ToolFragment extends EntryListFragment {

    @Override
    protected void addEntries(LinearLayout list) {
        addEntry(list, "手电筒/照明", ToolsActivity.class);
        addEntry(list, "计算器", CalculatorActivity.class);
        addEntry(list, "MD5", Md5Activity.class);
        addEntry(list, "尺子", RulerActivity.class);
        addEntry(list, "二维码制作", QrCodeActivity.class);
        // A listener is used instead of an activity class because the camera permission has to be
        // checked at the moment of the click.
        addEntry(list, "放大镜", v -> openMagnifier());
        // The numbers 1 to 5 are sent as recognize_type, and nothing here checks their range.
        addEntry(list, "通用识别", v -> openRecognize(1));
        addEntry(list, "动物识别", v -> openRecognize(2));
        addEntry(list, "植物识别", v -> openRecognize(3));
        addEntry(list, "菜品识别", v -> openRecognize(4));
        addEntry(list, "文字识别", v -> openRecognize(5));
    }

    /** Without CAMERA, asks for it through MainActivity, whose result handler records the answer (request code 1). */
    private void openMagnifier() {
        // Without the permission, the method asks for it and returns without opening the camera.
        // The user taps again after granting, because this method does not wait for the answer.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Requested on the activity, not on the fragment, so the result arrives in the
            // activity's onRequestPermissionsResult and never reaches this fragment.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        startActivity(new Intent(requireContext(), CameraActivity.class));
    }

    /** The recognition screen for a type util.RecognizeRoute knows. */
    private void openRecognize(int type) {
        // The extra key "recognize_type" must match the key RecognizeCameraActivity reads.
        startActivity(new Intent(requireContext(), RecognizeCameraActivity.class).putExtra("recognize_type", type));
    }
}
