package cc.ralnenex.waterphoto.watermark.entity;

/**
 * The old photo-watermark screens' node; the same thing as the v3 watermark Item.
 */
public class Item extends cc.ralnenex.v3.function.watermark.entity.Item {
}
