/*
 * Adapts a DownloadModel to the Bridge interface, so another component can read it as a ValueSet
 * and trigger some of its mutators by numeric type. values() calls each getter once and stores the
 * result under keys between 223400 and 223442. call() dispatches to setFilePath, forceWifi,
 * forceHideNotification and forceHideToast. Every accessor guards against a null model, falling
 * back to null, 0 or false, so wrapping null is allowed and produces a ValueSet of defaults.
 */
package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;

import java.util.List;
import java.util.Map;

import valueset.ValueSetBuilder;

import org.json.JSONObject;

public class DownloadModelBridge implements Bridge {

  /**
   * Assigned by reference, not copied, so mutations requested through call() land on the same
   * object the listener received.
   */
  private DownloadModel model;

  public DownloadModelBridge(
      DownloadModel model) {
    this.model = model;
  }

  @Override
  public ValueSet values() {
    // Built anew on every call, reading the model at that moment. Keys 223417, 223419 and 223420
    // are not filled here; those numbers serve as call() types instead. 223430 is used here for
    // getExtra and in call() as the setFilePath type; one is a value key and the other a call
    // type.
    return ValueSetBuilder.create()
        .putString(223400, getDownloadUrl())
        .putObject(223401, getBackupUrls())
        .putString(223402, getNotificationJumpUrl())
        .putLong(223403, getId())
        .putString(223404, getMd5())
        .putLong(223405, getExpectFileLength())
        .putLong(223406, getExtraValue())
        .putString(223407, getName())
        .putString(223408, getMimeType())
        .putObject(223409, getHeaders())
        .putBoolean(223410, isShowToast())
        .putBoolean(223411, isShowNotification())
        .putBoolean(223412, isNeedWifi())
        .putBoolean(223413, isInExternalPublicDir())
        .putBoolean(223414, isVisibleInDownloadsUi())
        .putString(223415, getFilePath())
        .putString(223416, getFileName())
        .putObject(223418, getDownloadSettings())
        .putBoolean(223421, needIndependentProcess())
        .putInt(223422, getVersionCode())
        .putString(223423, getVersionName())
        .putBoolean(223424, isAd())
        .putString(223425, getLogExtra())
        .putString(223426, getPackageName())
        .putString(223427, getAppIcon())
        .putObject(223428, getDeepLink())
        .putObject(223429, getClickTrackUrl())
        .putObject(223430, getExtra())
        .putInt(223431, getModelType())
        .putObject(223432, getQuickAppModel())
        .putBoolean(223433, autoInstallWithoutNotification())
        .putObject(223434, getDownloadFileUriProvider())
        .putBoolean(223435, shouldDownloadWithPatchApply())
        .putInt(223436, getExecutorGroup())
        .putInt(223437, getFunnelType())
        .putString(223438, getStartToast())
        .putString(223439, getSdkMonitorScene())
        .putBoolean(223440, isAutoInstall())
        .putBoolean(223441, distinctDir())

        .putBoolean(223442, enablePause())
        .build();
  }

  @Override
  public <T> T call(int type, ValueSet values, Class<T> cls) {
    // Types 223417, 223419 and 223420 take no arguments and ignore values. Type 223430 needs
    // values and reads the new path from key 223431. Unknown types, the no-argument types and a
    // null values set all return null.
    switch (type) {
      case 223430:
        if (values != null) {
          // Returns the DownloadModel that setFilePath hands back, unchecked-cast to T; this is
          // null when there is no model.
          return (T) setFilePath(values.objectValue(223431, String.class));
        }
        break;
      case 223417:
        forceWifi();
        break;
      case 223420:
        forceHideNotification();
        break;
      case 223419:
        forceHideToast();
        break;
      default:
    }
    return null;
  }

  /**
   * Each getter delegates to the model and passes object results through unchanged, including null
   * lists, maps and JSON objects.
   */
  public String getDownloadUrl() {
    if (model != null) {
      return model.getDownloadUrl();
    }
    return null;
  }

  public List<String> getBackupUrls() {
    if (model != null) {
      return model.getBackupUrls();
    }
    return null;
  }

  public String getNotificationJumpUrl() {
    if (model != null) {
      return model.getNotificationJumpUrl();
    }
    return null;
  }

  /**
   * Numeric getters return 0 for a null model, so an id of 0 cannot be told apart from a missing
   * model.
   */
  public long getId() {
    if (model != null) {
      return model.getId();
    }
    return 0;
  }

  public String getMd5() {
    if (model != null) {
      return model.getMd5();
    }
    return null;
  }

  public long getExpectFileLength() {
    if (model != null) {
      return model.getExpectFileLength();
    }
    return 0;
  }

  public long getExtraValue() {
    if (model != null) {
      return model.getExtraValue();
    }
    return 0;
  }

  public String getName() {
    if (model != null) {
      return model.getName();
    }
    return null;
  }

  public String getMimeType() {
    if (model != null) {
      return model.getMimeType();
    }
    return null;
  }

  public Map<String, String> getHeaders() {
    if (model != null) {
      return model.getHeaders();
    }
    return null;
  }

  /**
   * Boolean flags all default to false when the model is null.
   */
  public boolean isShowToast() {
    if (model != null) {
      return model.isShowToast();
    }
    return false;
  }

  public boolean isShowNotification() {
    if (model != null) {
      return model.isShowNotification();
    }
    return false;
  }

  public boolean isNeedWifi() {
    if (model != null) {
      return model.isNeedWifi();
    }
    return false;
  }

  public boolean isInExternalPublicDir() {
    if (model != null) {
      return model.isInExternalPublicDir();
    }
    return false;
  }

  public boolean isVisibleInDownloadsUi() {
    if (model != null) {
      return model.isVisibleInDownloadsUi();
    }
    return false;
  }

  public String getFilePath() {
    if (model != null) {
      return model.getFilePath();
    }
    return null;
  }

  public String getFileName() {
    if (model != null) {
      return model.getFileName();
    }
    return null;
  }

  /**
   * The JSONObject is placed into the ValueSet as the same object, not serialised.
   */
  public JSONObject getDownloadSettings() {
    if (model != null) {
      return model.getDownloadSettings();
    }
    return null;
  }

  public boolean needIndependentProcess() {
    if (model != null) {
      return model.needIndependentProcess();
    }
    return false;
  }

  public int getVersionCode() {
    if (model != null) {
      return model.getVersionCode();
    }
    return 0;
  }

  public String getVersionName() {
    if (model != null) {
      return model.getVersionName();
    }
    return null;
  }

  public boolean isAd() {
    if (model != null) {
      return model.isAd();
    }
    return false;
  }

  public String getLogExtra() {
    if (model != null) {
      return model.getLogExtra();
    }
    return null;
  }

  public String getPackageName() {
    if (model != null) {
      return model.getPackageName();
    }
    return null;
  }

  public String getAppIcon() {
    if (model != null) {
      return model.getAppIcon();
    }
    return null;
  }

  public DeepLink getDeepLink() {
    if (model != null) {
      return model.getDeepLink();
    }
    return null;
  }

  public List<String> getClickTrackUrl() {
    if (model != null) {
      return model.getClickTrackUrl();
    }
    return null;
  }

  public JSONObject getExtra() {
    if (model != null) {
      return model.getExtra();
    }
    return null;
  }

  public int getModelType() {
    if (model != null) {
      return model.getModelType();
    }
    return 0;
  }

  public com.ss.android.download.api.model.t getQuickAppModel() {
    if (model != null) {
      return model.getQuickAppModel();
    }
    return null;
  }

  public boolean autoInstallWithoutNotification() {
    if (model != null) {
      return model.autoInstallWithoutNotification();
    }
    return false;
  }

  /**
   * The provider goes into the ValueSet under key 223434 as it is, without being wrapped in a
   * bridge.
   */
  public IDownloadFileUriProvider getDownloadFileUriProvider() {
    if (model != null) {
      return model.getDownloadFileUriProvider();
    }
    return null;
  }

  public boolean shouldDownloadWithPatchApply() {
    if (model != null) {
      return model.shouldDownloadWithPatchApply();
    }
    return false;
  }

  public int getExecutorGroup() {
    if (model != null) {
      return model.getExecutorGroup();
    }
    return 0;
  }

  public int getFunnelType() {
    if (model != null) {
      return model.getFunnelType();
    }
    return 0;
  }

  public String getStartToast() {
    if (model != null) {
      return model.getStartToast();
    }
    return null;
  }

  public String getSdkMonitorScene() {
    if (model != null) {
      return model.getSdkMonitorScene();
    }
    return null;
  }

  public boolean isAutoInstall() {
    if (model != null) {
      return model.isAutoInstall();
    }
    return false;
  }

  public boolean distinctDir() {
    if (model != null) {
      return model.distinctDir();
    }
    return false;
  }

  public boolean enablePause() {
    if (model != null) {
      return model.enablePause();
    }
    return false;
  }

  /**
   * Passes through whatever model.setFilePath returns, or null when there is no model to update.
   */
  public DownloadModel setFilePath(String filePath) {
    if (model != null) {
      return model.setFilePath(filePath);
    }
    return null;
  }

  /**
   * The three force methods do nothing on a null model. They are reached through call() types
   * 223417, 223420 and 223419.
   */
  public void forceWifi() {
    if (model != null) {
      model.forceWifi();
    }
  }

  public void forceHideNotification() {
    if (model != null) {
      model.forceHideNotification();
    }
  }

  public void forceHideToast() {
    if (model != null) {
      model.forceHideToast();
    }
  }
}
