/*
 * Enumerates three rider categories: club, event and all.
 */
package cc.ralnenex.ui.sport;

enum SurroundingRiderType {
	club,event,all
}
