/*
 * Exposes Observable.setChanged publicly, so outside code can mark a change before calling
 * notifyObservers.
 */
package cc.ralnenex.utils;

import java.util.Observable;

public class CustomObservable extends Observable{
	
	private String notification;

	public CustomObservable(String notification){
		this.notification = notification;
	}
	
	@Override
	public void setChanged() {
		super.setChanged();
	}
}
