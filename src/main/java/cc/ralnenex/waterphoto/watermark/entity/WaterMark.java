/*
 * Root group of a whole watermark; WaterFrameLayout.addWaterMark builds a view for each of its
 * items.
 */
package cc.ralnenex.waterphoto.watermark.entity;

public class WaterMark extends GroupItem {
}
