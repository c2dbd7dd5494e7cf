/*
 * Wraps a DownloadShortInfo progress snapshot as a Bridge. values() copies its public fields into
 * keys 223702 to 223708. call() exposes equals and hashCode as types 223700 and 223701. With a
 * null info, id, status and byte counts read as -1, the file name as an empty string, fail status
 * as 0 and onlyWifi as false.
 */
package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.ss.android.download.api.model.DownloadShortInfo;

import valueset.ValueSetBuilder;

public class DownloadShortInfoBridge implements Bridge {

  private DownloadShortInfo info;

  public DownloadShortInfoBridge(
      DownloadShortInfo info) {
    this.info = info;
  }

  @Override
  public ValueSet values() {
    return ValueSetBuilder.create()
        .putLong(223702, getId())
        .putInt(223703, getStatus())
        .putLong(223704, getTotalBytes())
        .putLong(223705, getCurrentBytes())
        .putString(223706, getFileName())
        .putInt(223707, getFailStatus())
        .putBoolean(223708, isOnlyWifi())
        .build();
  }

  @Override
  public <T> T call(int type, ValueSet values, Class<T> cls) {
    switch (type) {
      case 223700:
        // Compares the wrapped info against the object stored under key 223709 and boxes the
        // boolean result for the caller.
        return (T) Boolean.valueOf(equals(values.objectValue(223709, Object.class)));
      case 223701:
        // Boxes the delegated hash so it can be returned through the generic T.
        return (T) Integer.valueOf(hashCode());
      default:
    }
    return null;
  }

  public long getId() {
    if (info != null) {
      return info.id;
    }
    return -1;
  }

  public int getStatus() {
    if (info != null) {
      return info.status;
    }
    return -1;
  }

  public long getTotalBytes() {
    if (info != null) {
      return info.totalBytes;
    }
    return -1;
  }

  public long getCurrentBytes() {
    if (info != null) {
      return info.currentBytes;
    }
    return -1;
  }

  public String getFileName() {
    if (info != null) {
      return info.fileName;
    }
    return "";
  }

  public int getFailStatus() {
    if (info != null) {
      return info.failStatus;
    }
    return 0;
  }

  public boolean isOnlyWifi() {
    if (info != null) {
      return info.onlyWifi;
    }
    return false;
  }

  /**
   * Delegates to the wrapped info, so the result depends on DownloadShortInfo.equals; a bridge
   * around null equals nothing.
   */
  @Override
  public boolean equals(Object object) {
    if (info != null) {
      return info.equals(object);
    }
    return false;
  }

  /**
   * Delegates to info to stay consistent with equals, returning 0 when info is null.
   */
  @Override
  public int hashCode() {
    if (info != null) {
      return info.hashCode();
    }
    return 0;
  }
}
