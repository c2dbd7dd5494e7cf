// Stand-in for the ad SDK's DownloadShortInfo (not rebuilt here): a download's state, equal by value.

package com.ss.android.download.api.model;

import java.util.Objects;

public class DownloadShortInfo {
  public long id;
  public int status;
  public long totalBytes;
  public long currentBytes;
  public String fileName;
  public int failStatus;
  public boolean onlyWifi;

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DownloadShortInfo)) {
      return false;
    }
    DownloadShortInfo that = (DownloadShortInfo) o;
    return id == that.id && status == that.status && totalBytes == that.totalBytes
        && currentBytes == that.currentBytes && Objects.equals(fileName, that.fileName)
        && failStatus == that.failStatus && onlyWifi == that.onlyWifi;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, status, totalBytes, currentBytes, fileName, failStatus, onlyWifi);
  }
}
