// Stand-in for the ad SDK's TTAppContextHolder (not rebuilt here): the app context the host hands in.

package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAppContextHolder {
  private static Context context;

  private TTAppContextHolder() {
  }

  public static void setContext(Context context) {
    TTAppContextHolder.context = context;
  }

  public static Context getContext() {
    return context;
  }
}
