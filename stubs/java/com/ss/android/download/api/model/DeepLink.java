// Stand-in for the ad SDK's DeepLink (not rebuilt here): an app link of an ad.

package com.ss.android.download.api.model;

public class DeepLink {
}
