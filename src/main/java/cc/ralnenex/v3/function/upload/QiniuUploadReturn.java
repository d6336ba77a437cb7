/*
 * Mutable holder for an upload's outcome, with one getter and setter per field and no validation,
 * so any field may stay unset.
 */
package cc.ralnenex.v3.function.upload;

public class QiniuUploadReturn {
  /**
   * Starts as null, as does error; nothing here links error to success.
   */
  private String key;
  private String error;
  /**
   * Kept as text, so no parsing or unit conversion happens here.
   */
  private String duration;
  /**
   * Size, width and height are boxed, so an unset value is null rather than zero, and unboxing one
   * throws NullPointerException.
   */
  private Integer size;
  private Integer width;
  private  Integer height;
  /**
   * Primitive, so it reads false until setSuccess is called.
   */
  private  boolean success;
  /**
   * Three independent screenshot paths, each null until set.
   */
  private String screenshot_path;
  private String screenshot_path_s;
  private String screenshot_path_s2;

  public String getScreenshot_path() {
    return screenshot_path;
  }

  public void setScreenshot_path(String screenshot_path) {
    this.screenshot_path = screenshot_path;
  }

  public String getScreenshot_path_s() {
    return screenshot_path_s;
  }

  public void setScreenshot_path_s(String screenshot_path_s) {
    this.screenshot_path_s = screenshot_path_s;
  }

  public String getScreenshot_path_s2() {
    return screenshot_path_s2;
  }

  public void setScreenshot_path_s2(String screenshot_path_s2) {
    this.screenshot_path_s2 = screenshot_path_s2;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public Integer getWidth() {
    return width;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public Integer getHeight() {
    return height;
  }

  public void setHeight(Integer height) {
    this.height = height;
  }

  public Integer getSize() {
    return size;
  }

  public void setSize(Integer size) {
    this.size = size;
  }

  public String getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }
}
