package cc.ralnenex.ui.sport;

/**
 * Maps each RouteType ordinal to a fixed case number from 1 to 3.
 */
class RunDetailNewActivity$58 {
   static final int[] $SwitchMap$cc$ralnenex$ui$sport$RunDetailNewActivity$RouteType = new int[RunDetailNewActivity$RouteType.values().length];

   static {
      // The catch keeps class setup going if a constant is missing from the enum.
      try {
         $SwitchMap$cc$ralnenex$ui$sport$RunDetailNewActivity$RouteType[RunDetailNewActivity$RouteType.nativeroute.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$cc$ralnenex$ui$sport$RunDetailNewActivity$RouteType[RunDetailNewActivity$RouteType.unsyncroute.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$cc$ralnenex$ui$sport$RunDetailNewActivity$RouteType[RunDetailNewActivity$RouteType.otherroute.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

   }
}
