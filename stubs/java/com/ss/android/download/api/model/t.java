// Stand-in for the ad SDK's quick-app model, named t as the callers name it (not rebuilt here).

package com.ss.android.download.api.model;

public class t {
}
