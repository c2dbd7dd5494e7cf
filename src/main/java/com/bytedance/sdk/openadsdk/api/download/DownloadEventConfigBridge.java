/*
 * Exposes a DownloadEventConfig through the Bridge interface. values() calls every getter and
 * stores the results in a ValueSet under keys 223500 to 223514. call() lets the other side change
 * the download scene or refer on the wrapped config. Every getter and setter tolerates a null
 * config: getters return null, 0 or false, and setters do nothing. So a bridge built around null
 * still yields a full ValueSet of defaults.
 */
package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.ss.android.download.api.download.DownloadEventConfig;

import valueset.ValueSetBuilder;

import org.json.JSONObject;

public class DownloadEventConfigBridge implements Bridge {

  /**
   * May be null. It is held by reference, so setters reached through call() change the caller's
   * own config object.
   */
  private DownloadEventConfig config;

  public DownloadEventConfigBridge(
      DownloadEventConfig config) {
    this.config = config;
  }

  @Override
  public ValueSet values() {
    // A new ValueSet is built on each call, so it reflects the config's current state, including
    // changes made earlier through call().
    return ValueSetBuilder.create()
        .putString(223500, getRefer())
        .putString(223501, getClickButtonTag())
        .putString(223502, getClickItemTag())
        .putString(223503, getClickLabel())
        .putString(223504, getClickStartLabel())
        .putString(223505, getClickPauseLabel())
        .putString(223506, getClickContinueLabel())
        .putString(223507, getClickInstallLabel())
        .putString(223508, getStorageDenyLabel())
        .putObject(223509, getExtraEventObject())
        .putInt(223510, getDownloadScene())
        .putBoolean(223511, isEnableClickEvent())
        .putBoolean(223512, isEnableV3Event())
        .putObject(223513, getExtraJson())
        .putObject(223514, getParamsJson())
        .build();
  }

  @Override
  public <T> T call(int type, ValueSet values, Class<T> cls) {
    // Only the two types below are handled. Any other type does nothing, as does a null values
    // argument. The method returns null in every case.
    switch (type) {
      case 223515:
        if (values != null) {
          // Reads the new scene from key 223516 of the passed set, not from the call type itself.
          setDownloadScene(values.objectValue(223516, Integer.class));
        }
        break;
      case 223517:
        if (values != null) {
          // The new refer value is read from key 223518.
          setRefer(values.objectValue(223518, String.class));
        }
        break;
      default:
    }
    return null;
  }

  public String getRefer() {
    if (config != null) {
      return config.getRefer();
    }
    return null;
  }

  public String getClickButtonTag() {
    if (config != null) {
      return config.getClickButtonTag();
    }
    return null;
  }

  public String getClickItemTag() {
    if (config != null) {
      return config.getClickItemTag();
    }
    return null;
  }

  public String getClickLabel() {
    if (config != null) {
      return config.getClickLabel();
    }
    return null;
  }

  public String getClickStartLabel() {
    if (config != null) {
      return config.getClickStartLabel();
    }
    return null;
  }

  public String getClickPauseLabel() {
    if (config != null) {
      return config.getClickPauseLabel();
    }
    return null;
  }

  public String getClickContinueLabel() {
    if (config != null) {
      return config.getClickContinueLabel();
    }
    return null;
  }

  public String getClickInstallLabel() {
    if (config != null) {
      return config.getClickInstallLabel();
    }
    return null;
  }

  public String getStorageDenyLabel() {
    if (config != null) {
      return config.getStorageDenyLabel();
    }
    return null;
  }

  public Object getExtraEventObject() {
    if (config != null) {
      return config.getExtraEventObject();
    }
    return null;
  }

  /**
   * Returns 0 when there is no config. The two boolean getters below fall back to false the same
   * way.
   */
  public int getDownloadScene() {
    if (config != null) {
      return config.getDownloadScene();
    }
    return 0;
  }

  public boolean isEnableClickEvent() {
    if (config != null) {
      return config.isEnableClickEvent();
    }
    return false;
  }

  public boolean isEnableV3Event() {
    if (config != null) {
      return config.isEnableV3Event();
    }
    return false;
  }

  public JSONObject getExtraJson() {
    if (config != null) {
      return config.getExtraJson();
    }
    return null;
  }

  public JSONObject getParamsJson() {
    if (config != null) {
      return config.getParamsJson();
    }
    return null;
  }

  /**
   * Silently ignored when config is null, like setRefer below.
   */
  public void setDownloadScene(int scene) {
    if (config != null) {
      config.setDownloadScene(scene);
    }
  }


  public void setRefer(String refer) {
    if (config != null) {
      config.setRefer(refer);
    }
  }
}
