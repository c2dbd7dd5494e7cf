/*
 * Loads a web page in a WebView, with JavaScript turned on, from the URL passed in the launching
 * intent under the key "KEY". The URL is read in onCreate and then loaded by loadWebPage.
 */
package app.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;

import databinding.WebBinding;

import base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Callers put the URL into the intent under this key; getExtraKey and the Companion method
     * both return it.
     */
    private static final String extraKey = "KEY";

    private WebBinding binding;
    private String url = "";

    public final WebBinding getBinding() {
        WebBinding webBinding = this.binding;
        Intrinsics.checkNotNull(webBinding);
        return webBinding;
    }

    public static final String getExtraKey() {
        return extraKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = WebBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        if (getIntent() != null) {
            // String.valueOf turns a missing extra into the text "null", not an empty string, and
            // that text is what gets loaded.
            url = String.valueOf(getIntent().getStringExtra(extraKey));
        }
        loadWebPage();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getExtraKey() {
            return WebActivity.getExtraKey();
        }
    }

    /**
     * Uses the url field as it stands, so it must run after onCreate has read the intent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadWebPage() {
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.loadUrl(url);
    }
}
