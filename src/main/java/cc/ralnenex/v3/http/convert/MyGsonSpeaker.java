/*
 * Adapts a Gson instance to the JolyglotGenerics interface, so code that expects that interface
 * serializes and parses through Gson. Each string-based method logs a marker and the JSON text
 * under one fixed tag, then calls Gson directly. The two File overloads open a buffered reader on
 * the file's absolute path and let Gson read from it. The two type-building methods forward to
 * jolyglot's Types helpers and never touch the Gson field.
 */
package cc.ralnenex.v3.http.convert;

import android.util.Log;

import com.google.gson.Gson;

import io.victoralbertos.jolyglot.JolyglotGenerics;
import io.victoralbertos.jolyglot.Types;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MyGsonSpeaker implements JolyglotGenerics{
  /**
   * Every call goes through this one instance; Gson instances are thread-safe, so a single speaker
   * can serve concurrent callers.
   */
  private final Gson gson;

  public MyGsonSpeaker(Gson gson) {this.gson = gson;}

  /**
   * Uses Gson's default configuration, with no custom type adapters or naming policy.
   */
  public MyGsonSpeaker() {
    this.gson = new Gson();
  }

  @Override
  public String toJson(Object object) {
    Log.i("CZJ", "===================toJson1===================");
    String resStr= gson.toJson(object);
    Log.i("CZJ", "resStr=" + resStr);
    return resStr;
  }

  @Override
  public String toJson(Object object, Type type) {

    Log.i("CZJ", "===================toJson2===================");
    String resStr= gson.toJson(object, type);
    Log.i("CZJ", "resStr=" + resStr);
    return resStr;
  }

  @Override
  public <T> T fromJson(String json, Class<T> type) throws RuntimeException {
    Log.i("CZJ", "===================fromJson1===================");
    Log.i("CZJ", "json=" + json);
    return gson.fromJson(json, type);
  }

  @Override
  public <T> T fromJson(String json, Type type) throws RuntimeException {
    Log.i("CZJ", "===================fromJson2===================");
    Log.i("CZJ", "json=" + json);
    return gson.fromJson(json, type);
  }

  @Override
  public <T> T fromJson(File json, Class<T> type) throws RuntimeException {
    Log.i("CZJ", "===================fromJson3===================");
    BufferedReader reader = null;
    try {
      // A missing file throws FileNotFoundException, which is an IOException, so it surfaces as a
      // RuntimeException wrapping it; Gson's own parse errors are already unchecked and pass
      // through unwrapped.
      reader = new BufferedReader(new FileReader(json.getAbsoluteFile()));
      T object = gson.fromJson(reader, type);
      reader.close();
      return object;
    } catch (IOException e) {
      throw new RuntimeException(e);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  @Override
  public <T> T fromJson(File json, Type type) throws RuntimeException {
    Log.i("CZJ", "===================fromJson4===================");
    BufferedReader reader = null;
    try {
      // Same open, read and close path as the Class overload; the Type form lets a generic target
      // such as a list of a model keep its element type.
      reader = new BufferedReader(new FileReader(json.getAbsoluteFile()));
      T object = gson.fromJson(reader, type);
      reader.close();
      return object;
    } catch (IOException e) {
      throw new RuntimeException(e);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  @Override
  public GenericArrayType arrayOf(Type type) {
    return Types.arrayOf(type);
  }

  @Override
  public ParameterizedType newParameterizedType(Type type, Type... types) {
    return Types.newParameterizedType(type, types);
  }
}
