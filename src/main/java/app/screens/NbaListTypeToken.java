package app.screens;

import com.jalrolin.tool.toolsbox.bean.NBAInfoBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Type token for deserializing a list of NBA matches.
public final class NbaListTypeToken extends TypeToken<ArrayList<NBAInfoBean>> {
  /**
   * The subclass exists so the generic type argument survives at runtime.
   */
  NbaListTypeToken() {}
}
