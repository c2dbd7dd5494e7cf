package app.screens;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Type token for deserializing a list of idioms.
public final class IdiomListTypeToken extends TypeToken<ArrayList<String>> {
  /**
   * The subclass exists so the generic type argument survives at runtime.
   */
  IdiomListTypeToken() {}
}
