// Stand-in for the ad SDK's IDownloadFileUriProvider (not rebuilt here).

package com.ss.android.socialbase.downloader.depend;

public interface IDownloadFileUriProvider {
}
