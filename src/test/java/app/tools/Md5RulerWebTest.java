/*
 * Checks three small screens: the MD5 screen hashes typed text to lowercase hex and clears both
 * fields, the ruler shows a reading that follows its horizontal scroll, and the web screen loads
 * the URL passed in its extra with JavaScript on.
 */
package app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import databinding.Md5Binding;
import databinding.RulerBinding;

@RunWith(RobolectricTestRunner.class)
public class Md5RulerWebTest {

    @Test
    public void md5OfTypedTextAndClear() {
        Md5Activity activity = Robolectric.buildActivity(Md5Activity.class).setup().get();
        Md5Binding binding = activity.getBinding();
        assertEquals("生成MD5", binding.titleBar.titleText.getText().toString());
        // "hello" has the well-known MD5 5d41402abc4b2a76b9719d911017c592, shown as 32 lowercase
        // hex digits.
        binding.inputEdit.setText("hello");
        binding.generateButton.performClick();
        assertEquals("5d41402abc4b2a76b9719d911017c592", binding.resultText.getText().toString());
        // leading zeros stay: always 32 digits
        binding.inputEdit.setText("27");
        binding.generateButton.performClick();
        assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", binding.resultText.getText().toString());
        // Clear empties the input and the result alike.
        binding.clearButton.performClick();
        assertEquals("", binding.inputEdit.getText().toString());
        assertEquals("", binding.resultText.getText().toString());
        binding.titleBar.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rulerScaleFollowsTheScroll() {
        RulerBinding binding = Robolectric.buildActivity(RulerActivity.class).setup().get().getBinding();
        // Idling the main looper lets work posted during setup run before the first reading is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前刻度是：20.0", binding.scaleText.getText().toString());
        // one tick (a tenth) is 8 px at mdpi
        binding.scrollView.scrollTo(1003, 0);
        // 1003 px at 8 px per tenth is 125.375 tenths, which shows as 12.5.
        assertEquals("当前刻度是：12.5", binding.scaleText.getText().toString());
        binding.scrollView.scrollTo(0, 0);
        assertEquals("当前刻度是：0.0", binding.scaleText.getText().toString());
    }

    @Test
    public void webPageLoadsTheGivenUrl() {
        // The extra key is taken from WebActivity's Kotlin companion rather than written as a
        // literal, so the test uses the same key the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.Companion.getExtraKey(), "https://example.org/privacy.html");
        WebView webView = Robolectric.buildActivity(WebActivity.class, intent).setup().get().getBinding().webView;
        assertEquals("https://example.org/privacy.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
