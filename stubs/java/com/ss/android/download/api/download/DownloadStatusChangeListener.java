// Stand-in for the ad SDK's DownloadStatusChangeListener (not rebuilt here): download status callbacks.

package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DownloadShortInfo;

public interface DownloadStatusChangeListener {
  void onIdle();

  void onDownloadStart(DownloadModel model, DownloadController controller);

  void onDownloadActive(DownloadShortInfo info, int funnelType);

  void onDownloadPaused(DownloadShortInfo info, int funnelType);

  void onDownloadFailed(DownloadShortInfo info);

  void onInstalled(DownloadShortInfo info);

  void onDownloadFinished(DownloadShortInfo info);
}
