// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): an overlay kept by a MapView.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
