/*
 * Keeps one lazily created holder shared process-wide, so every caller gets the same value slot
 * whatever type it passes to getInstance.
 */
package cc.ralnenex.utils;

public class ValueHolder<T> {

  private static ValueHolder<?> instance;
  private T value;

  public static <T> ValueHolder<T> getInstance(Class<T> type) {
    if (instance == null) {
      instance = new ValueHolder<>();
    }
    return (ValueHolder<T>) instance;
  }

  public T getValue() {
    return value;
  }

  public void clear() {
    value = null;
  }

  public void setValue(T value) {
    this.value = value;
  }

}
