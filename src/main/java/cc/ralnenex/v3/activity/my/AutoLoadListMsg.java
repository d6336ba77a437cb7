/*
 * Message that list screens take to change one row without reloading: type says what to do,
 * position which row, with num and data as extra payload.
 */
package cc.ralnenex.v3.activity.my;

public class AutoLoadListMsg {
  public enum Type {
    MSG_REFRESH_DELETE,/*刷新删除，需要有position参数，代表有问题的position*/
    MSG_REFRESH_REPLAY,
    MSG_REFRESH_PRAISE,
  }

  public Type type;

  /**
   * -1 means no row; it fails the range check in refresh(Object).
   */
  public int position = -1;

  public int num;

  public Object data;

  public AutoLoadListMsg() {
  }

  public AutoLoadListMsg(Type type, int position) {
    this.type = type;
    this.position = position;
  }

  public AutoLoadListMsg(Type type, int position, int num) {
    this.type = type;
    this.position = position;
    this.num = num;
  }

  public AutoLoadListMsg(Type type, int position, int num, Object data) {
    this.type = type;
    this.position = position;
    this.num = num;
    this.data = data;
  }
}
