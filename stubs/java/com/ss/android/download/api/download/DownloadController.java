// Stand-in for the ad SDK's DownloadController (not rebuilt here): the callers read none of its members.

package com.ss.android.download.api.download;

public class DownloadController {
}
