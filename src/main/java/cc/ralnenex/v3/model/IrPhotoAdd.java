/*
 * Adds no members to IrPhoto, so it differs only in its type, which an instanceof check can tell
 * apart.
 */
package cc.ralnenex.v3.model;

public class IrPhotoAdd extends IrPhoto{
	

}
