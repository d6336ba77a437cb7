package cc.ralnenex.v3.function.watermark.entity;

//最外层为WaterMark,子节点为LinearLayoutItem,RelativeLayoutItem,ImageItem
public class WaterMark extends GroupItem {

}
