package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.ss.android.download.api.download.DownloadController;

import valueset.ValueSetBuilder;

/**
 * Bridge over a DownloadController. The controller exposes no values and answers no call codes,
 * so values() is empty and every call returns null.
 */
public class DownloadControllerBridge implements Bridge {

  private DownloadController controller;

  public DownloadControllerBridge(
      DownloadController controller) {
    this.controller = controller;
  }

  @Override
  public ValueSet values() {
    // Each call builds a new empty ValueSet.
    return ValueSetBuilder.create().build();
  }

  @Override
  public <T> T call(int type, ValueSet values, Class<T> cls) {
    // Every type code gives null, whatever values are passed.
    return null;
  }
}
