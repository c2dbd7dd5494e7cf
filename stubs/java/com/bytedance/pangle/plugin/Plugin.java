// Stand-in for the plugin framework's Plugin (not rebuilt here): one installed plugin's versions.

package com.bytedance.pangle.plugin;

public class Plugin {
  public final String mPkgName;
  public final String mVersionName;
  public final ClassLoader mClassLoader;
  private final int version;
  private final int apiVersionCode;
  private final int internalVersionCode;

  public Plugin(String pkgName, String versionName, int version, int apiVersionCode, int internalVersionCode) {
    this.mPkgName = pkgName;
    this.mVersionName = versionName;
    this.version = version;
    this.apiVersionCode = apiVersionCode;
    this.internalVersionCode = internalVersionCode;
    this.mClassLoader = Plugin.class.getClassLoader();
  }

  public int getVersion() {
    return version;
  }

  public int getApiVersionCode() {
    return apiVersionCode;
  }

  public int getInternalVersionCode() {
    return internalVersionCode;
  }
}
