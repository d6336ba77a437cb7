package cc.ralnenex.ui.sport;

/**
 * Maps each RouteType ordinal to a fixed case number from 1 to 3.
 */
class RouteTypeSwitchMap {
   static final int[] routeTypeCases = new int[RouteType.values().length];

   static {
      // The catch keeps class setup going if a constant is missing from the enum.
      try {
         routeTypeCases[RouteType.nativeroute.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         routeTypeCases[RouteType.unsyncroute.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         routeTypeCases[RouteType.otherroute.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

   }
}
