/*
 * Starts or stops iv_progress when run; the choice is fixed by the start flag given at
 * construction.
 */
package cc.ralnenex.ui.sport;

class ProgressAnimationRunnable implements Runnable {
   final RunDetailNewActivity activity;
   final boolean start;

   ProgressAnimationRunnable(RunDetailNewActivity activity, boolean start) {
      this.activity = activity;
      this.start = start;
   }

   @Override
   public void run() {
      if(this.start) {
         this.activity.iv_progress.start();
      } else {
         this.activity.iv_progress.stop();
      }

   }
}
