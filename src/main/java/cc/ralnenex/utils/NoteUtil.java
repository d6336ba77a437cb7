/*
 * Starts a download of sport panel data through SportMainRepository, ignores each item received
 * and logs any error with LogUtil.e.
 */
package cc.ralnenex.utils;

import cc.ralnenex.v3.model.vo.DataforSportPanel;
import cc.ralnenex.v3.module.sportmain.SportMainRepository;

import rx.functions.Action1;

public class NoteUtil {
  public static int count = 0;

  public static void updateNote() {
    SportMainRepository.downloadServerData().subscribe(new Action1<DataforSportPanel>() {
      @Override
      public void call(DataforSportPanel item) {

      }
    }, LogUtil::e);
  }
}
