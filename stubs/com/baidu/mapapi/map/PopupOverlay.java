// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): a pop-up shown over the map.
package com.baidu.mapapi.map;

public class PopupOverlay extends Overlay {
}
