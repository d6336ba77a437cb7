/*
 * Orders JSON objects by their "sortletters" string using String.compareTo; an object without that
 * key compares as "" and sorts first.
 */
package cc.ralnenex.utils;

import java.util.Comparator;

import org.json.JSONObject;

public class PinyinComparator implements Comparator<JSONObject> {


  @Override
  public int compare(JSONObject o1, JSONObject o2) {
    return o1.optString("sortletters").compareTo(o2.optString("sortletters"));
  }

}
