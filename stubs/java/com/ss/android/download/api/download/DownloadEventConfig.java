// Stand-in for the ad SDK's DownloadEventConfig (not rebuilt here): labels and switches of the download events; plain fields.

package com.ss.android.download.api.download;

import org.json.JSONObject;

public class DownloadEventConfig {
  public String refer;
  public String clickButtonTag;
  public String clickItemTag;
  public String clickLabel;
  public String clickStartLabel;
  public String clickPauseLabel;
  public String clickContinueLabel;
  public String clickInstallLabel;
  public String storageDenyLabel;
  public Object extraEventObject;
  public int downloadScene;
  public boolean enableClickEvent;
  public boolean enableV3Event;
  public JSONObject extraJson;
  public JSONObject paramsJson;

  public String getRefer() {
    return refer;
  }

  public String getClickButtonTag() {
    return clickButtonTag;
  }

  public String getClickItemTag() {
    return clickItemTag;
  }

  public String getClickLabel() {
    return clickLabel;
  }

  public String getClickStartLabel() {
    return clickStartLabel;
  }

  public String getClickPauseLabel() {
    return clickPauseLabel;
  }

  public String getClickContinueLabel() {
    return clickContinueLabel;
  }

  public String getClickInstallLabel() {
    return clickInstallLabel;
  }

  public String getStorageDenyLabel() {
    return storageDenyLabel;
  }

  public Object getExtraEventObject() {
    return extraEventObject;
  }

  public int getDownloadScene() {
    return downloadScene;
  }

  public boolean isEnableClickEvent() {
    return enableClickEvent;
  }

  public boolean isEnableV3Event() {
    return enableV3Event;
  }

  public JSONObject getExtraJson() {
    return extraJson;
  }

  public JSONObject getParamsJson() {
    return paramsJson;
  }

  public void setDownloadScene(int downloadScene) {
    this.downloadScene = downloadScene;
  }

  public void setRefer(String refer) {
    this.refer = refer;
  }
}
