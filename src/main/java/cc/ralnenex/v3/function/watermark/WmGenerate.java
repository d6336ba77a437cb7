/*
 * Builds a fixed catalogue of watermark templates in code. Each public getItems method creates a
 * WaterMark root, sets its sport flag and appends one content block from an initData method. Most
 * of them also append a corner logo from initLogo_l or initLogo_r, then log the whole tree
 * serialized with fastjson before returning it. The methods share no state, and every call
 * allocates a fresh tree of RelativeLayoutItem, LinearLayoutItem, ImageItem and TextItem objects.
 * Sizes, margins and font heights are fractions below 1, and each block records Android Gravity
 * flags plus margins on the sides those flags name. Items either hold fixed content (literal text
 * or an image URL) or a key and type string such as distance, sporttime or route, which goes into
 * the JSON beside a default text.
 */
package cc.ralnenex.v3.function.watermark;

import android.util.Log;
import android.view.Gravity;

import cc.ralnenex.config.S;
import cc.ralnenex.v3.function.watermark.entity.ImageItem;
import cc.ralnenex.v3.function.watermark.entity.LinearLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.TextItem;
import cc.ralnenex.v3.function.watermark.entity.WaterMark;

import com.alibaba.fastjson.JSON;

/**
 * Has only static methods and no fields; the getItems methods are the entry points, and the public
 * init methods can also be called alone to get a single block.
 */
public class WmGenerate {

    // 获取夜骑军团_解析
    public static WaterMark getItems1() {
        // The sport flag follows one rule across the class: it is true for exactly the templates
        // whose block contains a keyed item (a text key or an image key), and false for every
        // single-image badge such as this one.
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        // The content block is added before the logo, so in every builder that adds both, index 0
        // of the item list is the block and index 1 is the logo.
        root.getItems().add(initData1());
        // Only builders whose block is anchored to the right use initLogo_l; every other builder
        // that adds a logo uses initLogo_r, so the logo always sits on the horizontal side away
        // from the block or beside a centred one.
        root.getItems().add(initLogo_l());
        // JSON.toJSONString walks the whole tree through its getters on each call and writes it at
        // error level under the tag PPPP, so the logged text is the JSON form of exactly what is
        // returned.
        Log.e("PPPP","夜骑军团_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 获取轨迹_解析
    public static WaterMark getItems0_0() {
        WaterMark root = new WaterMark();
        // True because the block carries keyed items: distance, average speed, sport time, city
        // and the route image.
        root.setSportItem(true);
        root.getItems().add(initData0_0());
        // The block is anchored bottom-left, so the logo goes top-right.
        root.getItems().add(initLogo_r());
        Log.e("PPPP","轨迹_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 获取轨迹_头像_解析
    public static WaterMark getItems0_0_0() {
        WaterMark root = new WaterMark();
        root.setSportItem(true);
        // No corner logo is added here, because this block carries its own smaller logo image
        // inline beside the city text.
        root.getItems().add(initData0_0_0());
        Log.e("PPPP","轨迹_头像_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 获取轨迹_头像_解析
    public static WaterMark getItems0_0_1() {
        WaterMark root = new WaterMark();
        root.setSportItem(true);
        // Same shape as getItems0_0_0 but with the larger initData0_0_1 block, which also has its
        // own inline logo, so again no corner logo is added.
        root.getItems().add(initData0_0_1());
        Log.e("PPPP","轨迹_头像_解析 = "+ JSON.toJSONString(root));
        // The log label is the same text as in getItems0_0_0, so the two entries differ only in
        // their JSON.
        return root;
    }
    // 测试水印1_解析
    public static WaterMark getItems0_1() {
        WaterMark root = new WaterMark();
        // True even though this block shows no distance or speed: its avatar image and its
        // username, weekday, weather and temperature texts are all keyed items.
        root.setSportItem(true);
        root.getItems().add(initData0_1());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","测试水印1_解析 = "+JSON.toJSONString(root));
        return root;
    }

    // 测试水印2_解析
    public static WaterMark getItems0_2() {
        WaterMark root = new WaterMark();
        // Pairs the column-style route card initData0_2 with the right logo; the card is anchored
        // bottom-left.
        root.setSportItem(true);
        root.getItems().add(initData0_2());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","测试水印2_解析 = "  + JSON.toJSONString(root));
        return root;
    }
    // 获取夜骑军团_解析
    public static WaterMark getItems1_0() {
        // Builds the same tree as getItems1: same flag, same block, same left logo and the same
        // log label.
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        root.getItems().add(initData1());
        root.getItems().add(initLogo_l());
        Log.e("PPPP","夜骑军团_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 圣诞_解析
    public static WaterMark getItems1_0_0() {
        // initData1_0 is anchored bottom-right, so this builder takes the left logo.
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        root.getItems().add(initData1_0());
        root.getItems().add(initLogo_l());
        Log.e("PPPP","圣诞_解析 = "+ JSON.toJSONString(root));
        return root;
    }
    // 2017_解析
    public static WaterMark getItems1_0_1() {
        // Also bottom-right anchored, hence initLogo_l.
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        root.getItems().add(initData1_0_1());
        root.getItems().add(initLogo_l());
        Log.e("PPPP","hello2017_解析 = "+ JSON.toJSONString(root));
        return root;
    }
    // 破风_解析
    public static WaterMark getItems1_1() {
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        // initData1_1 is anchored bottom-left; this builder and the four after it, each with a
        // left-anchored badge, all take the right logo.
        root.getItems().add(initData1_1());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","破风_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 热爱_解析
    public static WaterMark getItems1_1_1() {
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        root.getItems().add(initData1_1_1());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","热爱_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 春骑_解析
    public static WaterMark getItems1_1_2() {
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        root.getItems().add(initData1_1_2());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","春骑_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 晨骑党_解析
    public static WaterMark getItems1_1_3() {
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        root.getItems().add(initData1_1_3());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","晨骑党_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 夜骑党_解析
    public static WaterMark getItems1_1_4() {
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        root.getItems().add(initData1_1_4());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","夜骑党_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 官网_解析
    public static WaterMark getItems1_2() {
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        // The badge here is centred horizontally at the bottom, and the logo still goes to the top
        // right.
        root.getItems().add(initData1_2());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","brandsite_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 去奔跑_解析
    public static WaterMark getItems1_2_0() {
        // No logo is appended, so the root holds a single item.
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        root.getItems().add(initData1_2_0());
        Log.e("PPPP","去奔跑_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 红牛_解析
    public static WaterMark getItems1_2_1() {
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        // Centred badge with a larger 0.09 bottom margin, paired with the right logo.
        root.getItems().add(initData1_2_1());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","红牛_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // ilike 解析
    public static WaterMark getItems1_3() {
        WaterMark root = new WaterMark();
        root.setSportItem(false);
        // The badge is anchored bottom-left, so the logo goes top-right.
        root.getItems().add(initData1_3());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","ilike_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 获取速度_解析
    public static WaterMark getItems1_4() {
        WaterMark root = new WaterMark();
        // Flag is true because the speed dial binds avaspeed; like getItems1_2_0, this builder
        // adds no logo.
        root.setSportItem(true);
        root.getItems().add(initData1_4());
        Log.e("PPPP","速度_解析 = "+ JSON.toJSONString(root));
        return root;
    }

    // 获取轨迹_解析
    public static WaterMark getItems1_5() {
        WaterMark root = new WaterMark();
        root.setSportItem(true);
        // Route badge anchored bottom-left with keyed route, city and time items, so the flag is
        // true and the logo goes right.
        root.getItems().add(initData1_5());
        root.getItems().add(initLogo_r());
        Log.e("PPPP","轨迹_解析 = "+ JSON.toJSONString(root));
        return root;
    }


    /**
     * Wraps one fixed logo image in a relative block pinned to the top-left corner with 0.05555
     * margins from top and left; initLogo_r is its mirror with the same image and size.
     */
    public static RelativeLayoutItem initLogo_l() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();
        rootItem.setLeft(0.05555f);
        rootItem.setTop(0.05555f);

        ImageItem imgLogo = new ImageItem();
        imgLogo.setHeight(0.052777f);
        // Width 0.22222 over height 0.052777 gives about 4.21 : 1; the inline logos in
        // initData0_0_0 (0.132 × 0.031) and initData0_0_1 (0.166 × 0.039) keep nearly the same
        // ratio, about 4.26.
        imgLogo.setWidth(0.22222f);
        imgLogo.setImgUrl("http://static.brand.example/images/logo_new.png");
        rootItem.getItems().add(imgLogo);
        // Android's Gravity constants are bit flags, so TOP | LEFT is the single int 48 | 3 = 51
        // stored on the block.
        rootItem.setLayout_gravity(Gravity.TOP | Gravity.LEFT);
        return  rootItem;
    }

    public static RelativeLayoutItem initLogo_r() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();
        // Only the horizontal margin differs from initLogo_l: right is set and left stays unset.
        rootItem.setRight(0.05555f);
        rootItem.setTop(0.05555f);

        ImageItem imgLogo = new ImageItem();
        imgLogo.setHeight(0.052777f);
        imgLogo.setWidth(0.22222f);
        imgLogo.setImgUrl("http://static.brand.example/images/logo_new.png");
        rootItem.getItems().add(imgLogo);
        // TOP | RIGHT gives 48 | 5 = 53.
        rootItem.setLayout_gravity(Gravity.TOP | Gravity.RIGHT);
        return  rootItem;
    }

    /**
     * Route card for getItems0_0. A horizontal row holds two 0.283 squares: the route picture over
     * a frame, with the city text in its corner, and a text square with rows for distance, average
     * speed and hours:minutes:seconds. The whole card is anchored bottom-left.
     */
    public static RelativeLayoutItem initData0_0() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        LinearLayoutItem sportInfo = new LinearLayoutItem();
        // Orientation 0 is the value of LinearLayout.HORIZONTAL; the vertical columns elsewhere in
        // this class use 1.
        sportInfo.setOrientation(0);
        sportInfo.setGravity(Gravity.CENTER);
        // The row height equals the 0.283 height of both squares; the declared widths add up to
        // 0.283 + 0.033 margin + 0.283 = 0.599.
        sportInfo.setHeight(0.283f);


        RelativeLayoutItem routeItem = new RelativeLayoutItem();
        routeItem.setWidth(0.283f);
        routeItem.setHeight(0.283f);

        // The frame and the route picture have the identical 0.283 size, so they cover the same
        // area and only their list order separates them.
        ImageItem routeBG = new ImageItem();
        routeBG.setImgUrl("http://cdn1.brand.example/rectangular_box.png");
        routeBG.setWidth(0.283f);
        routeBG.setHeight(0.283f);
        routeItem.getItems().add(routeBG);

        ImageItem routeImage = new ImageItem();
        // Unlike the frame, this image has no URL, only the image key route.
        routeImage.setImgKey("route");
        routeImage.setWidth(0.283f);
        routeImage.setHeight(0.283f);
        routeItem.getItems().add(routeImage);


        // Sits inside the route square at BOTTOM | RIGHT (80 | 5 = 85) with 0.017 margins. It has
        // the key city and a fixed default text, and it leaves editable unset where the metric
        // texts set it to false.
        TextItem cityText = new TextItem();
        cityText.setText("未定位");
        cityText.setFontColor("#FFFFFFFF");
        cityText.setFontheight(0.028f);
        cityText.setLayout_gravity(Gravity.BOTTOM | Gravity.RIGHT);
        cityText.setBottom(0.017f);
        cityText.setRight(0.017f);
        cityText.setTextType("string");
        cityText.setTextKey("city");
        routeItem.getItems().add(cityText);

        // A relative block rather than a linear one, so its three rows are not stacked by order.
        // Each row sets its own layout gravity instead: TOP, CENTER_VERTICAL and BOTTOM.
        RelativeLayoutItem sportTextItem = new RelativeLayoutItem();
        sportTextItem.setWidth(0.283f);
        sportTextItem.setHeight(0.283f);
       // The 0.033 left margin is the gap between the route square and this text square.
       sportTextItem.setLeft(0.033f);


        LinearLayoutItem kilometerItem = new LinearLayoutItem();
        kilometerItem.setOrientation(0);
        kilometerItem.setLayout_gravity(Gravity.TOP);
        // Row gravity BOTTOM lines the large number and its small unit up at the bottom; the row's
        // 0.099 height is 0.016 more than the 0.083 number font.
        kilometerItem.setGravity(Gravity.BOTTOM);
        kilometerItem.setHeight(0.099f);
        sportTextItem.getItems().add(kilometerItem);


        TextItem kilometerText = new TextItem();
        kilometerText.setFontheight(0.083f);
        kilometerText.setText("0.0");
        // This offset is tuned to this template; initData0_2 uses 0.010967 for a number with the
        // same 0.083 font height, so copied values must be checked per template.
        kilometerText.setBaselineOffset(0.016774f);
        kilometerText.setTextKey("distance");
        kilometerText.setTextType("float");
        // Distance uses formatStr2 and average speed uses formatStr1. formatStr2 is shared by
        // initData0_0, 0_0_0, 0_0_1 and 0_2, and formatStr1 by 0_0, 0_2 and 1_4, so editing either
        // changes all of them.
        kilometerText.setFormatText(S.formatStr2);
        // Every numeric metric text in this class is capped at a max length of 6.
        kilometerText.setMaxLength(6);
        kilometerText.setFontColor("#FFFFFFFF");
        kilometerText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        kilometerText.setEditable(false);
        kilometerItem.getItems().add(kilometerText);

        TextItem kilometerUtintText = new TextItem();
        // The unit label's 0.028 font is about a third of the 0.083 number font (0.083 / 0.028 ≈
        // 2.96), which is why both share a bottom-aligned row.
        kilometerUtintText.setFontheight(0.028f);
        kilometerUtintText.setText("公里");
        kilometerUtintText.setFontColor("#FFFFFFFF");
        kilometerUtintText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        kilometerUtintText.setEditable(false);
        kilometerItem.getItems().add(kilometerUtintText);


        // Middle row, centred vertically; the rows' heights 0.099 + 0.072 + 0.072 = 0.243 leave
        // 0.04 of the 0.283 square between them.
        LinearLayoutItem overallspeedItem = new LinearLayoutItem();
        overallspeedItem.setOrientation(0);
        overallspeedItem.setLayout_gravity(Gravity.CENTER_VERTICAL);
        overallspeedItem.setGravity(Gravity.BOTTOM);
        overallspeedItem.setHeight(0.072f);
        sportTextItem.getItems().add(overallspeedItem);
        //平均速度
        TextItem overallspeedText = new TextItem();
        overallspeedText.setFontheight(0.061f);
        overallspeedText.setText("0.0");
        overallspeedText.setBaselineOffset(0.012258f);
        // Bound to avaspeed with type float, the same key that initData1_4 splits into whole and
        // decimal parts.
        overallspeedText.setTextKey("avaspeed");
        overallspeedText.setTextType("float");
        overallspeedText.setFormatText(S.formatStr1);
        overallspeedText.setMaxLength(6);
        overallspeedText.setFontColor("#FFFFFFFF");
        overallspeedText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        overallspeedText.setEditable(false);
        overallspeedItem.getItems().add(overallspeedText);

        //公里/小时
        TextItem overallspeedUtintText = new TextItem();
        overallspeedUtintText.setFontheight(0.028f);
        overallspeedUtintText.setText("公里/小时");
        overallspeedUtintText.setFontColor("#FFFFFFFF");
        overallspeedUtintText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        overallspeedUtintText.setEditable(false);
        overallspeedItem.getItems().add(overallspeedUtintText);

        // Bottom row, held at the square's bottom by its layout gravity; it holds the digits and
        // colons of the elapsed time.
        LinearLayoutItem timeItem = new LinearLayoutItem();
        timeItem.setOrientation(0);
        timeItem.setLayout_gravity(Gravity.BOTTOM);
        timeItem.setGravity(Gravity.BOTTOM);
        timeItem.setHeight(0.072f);
        sportTextItem.getItems().add(timeItem);

         //hour
        TextItem hourItem = new TextItem();
        hourItem.setFontheight(0.061f);
        hourItem.setText("00");
        // The hour, minute and second texts share the key sporttime and differ only in type.
        // "%02.0f" prints no decimals and pads to two digits, so 5.0 becomes "05" and 12.0 stays
        // "12".
        hourItem.setTextKey("sporttime");
        hourItem.setTextType("hour");
        hourItem.setFormatText("%02.0f");
        hourItem.setFontColor("#FFFFFFFF");
        hourItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        hourItem.setEditable(false);
        timeItem.getItems().add(hourItem);

        // The colons are fixed texts with no key, in the same 0.061 font as the digits so they sit
        // on the same bottom line.
        TextItem hourMaoHaoText = new TextItem();
        hourMaoHaoText.setFontheight(0.061f);
        hourMaoHaoText.setText(":");
        hourMaoHaoText.setFontColor("#FFFFFFFF");
        hourMaoHaoText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        hourMaoHaoText.setEditable(false);
        timeItem.getItems().add(hourMaoHaoText);

        //min
        TextItem minItem = new TextItem();
        minItem.setFontheight(0.061f);
        minItem.setText("00");
        minItem.setTextKey("sporttime");
        minItem.setTextType("min");
        minItem.setFormatText("%02.0f");
        minItem.setFontColor("#FFFFFFFF");
        minItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        minItem.setEditable(false);
        timeItem.getItems().add(minItem);

        TextItem minMaoHaoText = new TextItem();
        minMaoHaoText.setFontheight(0.061f);
        minMaoHaoText.setText(":");
        minMaoHaoText.setFontColor("#FFFFFFFF");
        minMaoHaoText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        minMaoHaoText.setEditable(false);
        timeItem.getItems().add(minMaoHaoText);

        //second
        TextItem secondItem = new TextItem();
        secondItem.setFontheight(0.061f);
        secondItem.setText("00");
        secondItem.setTextKey("sporttime");
        secondItem.setTextType("second");
        secondItem.setFormatText("%02.0f");
        secondItem.setFontColor("#FFFFFFFF");
        secondItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        secondItem.setEditable(false);
        timeItem.getItems().add(secondItem);


        // Children are attached only after all are built, route square first and text square
        // second; the margins and gravity on the root come last.
        sportInfo.getItems().add(routeItem);
        sportInfo.getItems().add(sportTextItem);
        rootItem.getItems().add(sportInfo);

        // Left and bottom margins of 0.033 match the anchored sides of BOTTOM | LEFT (80 | 3 =
        // 83).
        rootItem.setLeft(0.033f);
        rootItem.setBottom(0.033f);
        rootItem.setLayout_gravity(Gravity.BOTTOM | Gravity.LEFT);
        return  rootItem;
    }

    /**
     * Route card for getItems0_0_0. Its text square is a vertical column stacking the avatar, the
     * distance row, a row with an inline logo, a dot and the city, then the date text. The city
     * moves out of the route square, which holds only frame and route picture.
     */
    public static RelativeLayoutItem initData0_0_0() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        LinearLayoutItem sportInfo = new LinearLayoutItem();
        sportInfo.setOrientation(0);
        sportInfo.setGravity(Gravity.CENTER);
        sportInfo.setHeight(0.283f);


        RelativeLayoutItem routeItem = new RelativeLayoutItem();
        routeItem.setWidth(0.283f);
        routeItem.setHeight(0.283f);

        ImageItem routeBG = new ImageItem();
        routeBG.setImgUrl("http://cdn1.brand.example/rectangular_box.png");
        routeBG.setWidth(0.283f);
        routeBG.setHeight(0.283f);
        routeItem.getItems().add(routeBG);

        ImageItem routeImage = new ImageItem();
        routeImage.setImgKey("route");
        routeImage.setWidth(0.283f);
        routeImage.setHeight(0.283f);
        routeItem.getItems().add(routeImage);

        LinearLayoutItem sportTextItem = new LinearLayoutItem();
        // Orientation 1 stacks children by list order. The declared heights 0.089 + 0.104 + 0.044
        // = 0.237 leave 0.046 of the 0.283 column for the date line's 0.031 font.
        sportTextItem.setOrientation(1);
        sportTextItem.setWidth(0.283f);
        sportTextItem.setHeight(0.283f);
       sportTextItem.setLeft(0.033f);


        // The avatar is keyed as avator, with no URL, and is a 0.089 square.
        ImageItem avatorIcon_c = new ImageItem();
        avatorIcon_c.setImgKey("avator");
        avatorIcon_c.setWidth(0.089f);
        avatorIcon_c.setHeight(0.089f);
        sportTextItem.getItems().add(avatorIcon_c);


        LinearLayoutItem kilometerItem = new LinearLayoutItem();
        kilometerItem.setOrientation(0);
        kilometerItem.setGravity(Gravity.BOTTOM);
        // Row height 0.104 holds a 0.089 number font and a 0.031 unit font, bottom-aligned by the
        // row gravity.
        kilometerItem.setHeight(0.104f);

        TextItem kilometerText = new TextItem();
        kilometerText.setFontheight(0.089f);
        kilometerText.setText("0.0");
        // Same offset value as in initData0_0, even though the number font here is 0.089 instead
        // of 0.083.
        kilometerText.setBaselineOffset(0.016774f);
        kilometerText.setTextKey("distance");
        kilometerText.setTextType("float");
        kilometerText.setFormatText(S.formatStr2);
        kilometerText.setMaxLength(6);
        kilometerText.setFontColor("#FFFFFFFF");
        kilometerText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        kilometerText.setEditable(false);
        kilometerItem.getItems().add(kilometerText);

        TextItem kilometerUtintText = new TextItem();
        kilometerUtintText.setFontheight(0.031f);
        kilometerUtintText.setText("公里");
        kilometerUtintText.setFontColor("#FFFFFFFF");
        kilometerUtintText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        kilometerUtintText.setEditable(false);
        kilometerItem.getItems().add(kilometerUtintText);
        // The distance row is added after its own children and becomes the column's second entry,
        // after the avatar.
        sportTextItem.getItems().add(kilometerItem);

        LinearLayoutItem cityItem = new LinearLayoutItem();
        cityItem.setOrientation(0);
        // CENTER_VERTICAL centres the logo, dot and city inside the 0.044 row.
        cityItem.setGravity(Gravity.CENTER_VERTICAL);
        cityItem.setHeight(0.044f);

        ImageItem logo_c = new ImageItem();
        // The inline logo's 0.031 height equals the dot and city font height in the same row.
        logo_c.setHeight(0.031f);
        logo_c.setWidth(0.132f);
        logo_c.setImgUrl("http://static.brand.example/images/logo_new.png");
        cityItem.getItems().add(logo_c);

        // A fixed separator with type string and no key, so its text never comes from data.
        TextItem Mao = new TextItem();
        Mao.setText("·");
        Mao.setFontColor("#FFFFFFFF");
        Mao.setFontheight(0.031f);
        Mao.setTextType("string");
        cityItem.getItems().add(Mao);

        TextItem cityText = new TextItem();
        cityText.setText("未定位");
        cityText.setFontColor("#FFFFFFFF");
        cityText.setFontheight(0.031f);
        cityText.setTextType("string");
        cityText.setTextKey("city");
        cityItem.getItems().add(cityText);


        // Keyed as date with type string. The format uses date-pattern letters: four-digit year,
        // month, day, 24-hour hour and minutes. This is the only text in the column without a
        // typeface, and its default text is "00".
        TextItem timeText = new TextItem();
        timeText.setFontheight(0.031f);
        timeText.setText("00");
        timeText.setTextKey("date");
        timeText.setTextType("string");
        timeText.setFormatText("yyyy-MM-dd HH:mm");
        timeText.setFontColor("#FFFFFFFF");
        timeText.setEditable(false);


        // City row and date text go in last, so the column order is avatar, distance, city row,
        // date.
        sportTextItem.getItems().add(cityItem);
        sportTextItem.getItems().add(timeText);

        sportInfo.getItems().add(routeItem);
        sportInfo.getItems().add(sportTextItem);
        rootItem.getItems().add(sportInfo);

        rootItem.setLeft(0.033f);
        rootItem.setBottom(0.033f);
        rootItem.setLayout_gravity(Gravity.BOTTOM | Gravity.LEFT);
        return  rootItem;
    }

    /**
     * Larger version of initData0_0_0 for getItems0_0_1. The squares grow from 0.283 to 0.333,
     * about 1.18 times, and the text grows too: distance font 0.089 to 0.1, small texts 0.031 to
     * 0.039. The inline logo uses a different image, and the distance row is bottom-aligned
     * through text heights rather than the number's baseline offset.
     */
    public static RelativeLayoutItem initData0_0_1() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        LinearLayoutItem sportInfo = new LinearLayoutItem();
        sportInfo.setOrientation(0);
        sportInfo.setGravity(Gravity.CENTER);
        sportInfo.setHeight(0.333f);


        RelativeLayoutItem routeItem = new RelativeLayoutItem();
        routeItem.setWidth(0.333f);
        routeItem.setHeight(0.333f);

        ImageItem routeBG = new ImageItem();
        routeBG.setImgUrl("http://cdn1.brand.example/rectangular_box.png");
        routeBG.setWidth(0.333f);
        routeBG.setHeight(0.333f);
        routeItem.getItems().add(routeBG);

        ImageItem routeImage = new ImageItem();
        routeImage.setImgKey("route");
        routeImage.setWidth(0.333f);
        routeImage.setHeight(0.333f);
        routeItem.getItems().add(routeImage);

        LinearLayoutItem sportTextItem = new LinearLayoutItem();
        // Declared heights 0.1 + 0.1175 + 0.0546 = 0.2721, plus the date text's 0.01 top margin,
        // leave 0.0509 of the 0.333 column for its 0.039 font.
        sportTextItem.setOrientation(1);
        sportTextItem.setWidth(0.333f);
        sportTextItem.setHeight(0.333f);
       sportTextItem.setLeft(0.033f);


        ImageItem avatorIcon_c = new ImageItem();
        avatorIcon_c.setImgKey("avator");
        avatorIcon_c.setWidth(0.1f);
        avatorIcon_c.setHeight(0.1f);
        sportTextItem.getItems().add(avatorIcon_c);


        LinearLayoutItem kilometerItem = new LinearLayoutItem();
        kilometerItem.setOrientation(0);
        kilometerItem.setGravity(Gravity.BOTTOM);
        // The row height is repeated on both texts below.
        kilometerItem.setHeight(0.1175f);

        TextItem kilometerText = new TextItem();
        kilometerText.setFontheight(0.1f);
        // Both texts take the row's full 0.1175 height with BOTTOM gravity, so they line up by
        // their own box bottoms, and the number sets no baseline offset.
        kilometerText.setHeight(0.1175f);
        kilometerText.setGravity(Gravity.BOTTOM);
        kilometerText.setText("0.0");
        kilometerText.setTextKey("distance");
        kilometerText.setTextType("float");
        kilometerText.setFormatText(S.formatStr2);
        kilometerText.setMaxLength(6);
        kilometerText.setFontColor("#FFFFFFFF");
        kilometerText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        kilometerText.setEditable(false);
        kilometerItem.getItems().add(kilometerText);

        TextItem kilometerUtintText = new TextItem();
        kilometerUtintText.setFontheight(0.039f);
        kilometerUtintText.setHeight(0.1175f);
        kilometerUtintText.setGravity(Gravity.BOTTOM);
        // The only negative baseline offset in this class; the unit text's offset is its one
        // tuning value here.
        kilometerUtintText.setBaselineOffset(-0.017f);
        kilometerUtintText.setText("公里");
        kilometerUtintText.setFontColor("#FFFFFFFF");
        kilometerUtintText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        kilometerUtintText.setEditable(false);
        kilometerItem.getItems().add(kilometerUtintText);
        sportTextItem.getItems().add(kilometerItem);

        LinearLayoutItem cityItem = new LinearLayoutItem();
        cityItem.setOrientation(0);
        cityItem.setGravity(Gravity.CENTER_VERTICAL);
        cityItem.setHeight(0.0546f);

        ImageItem logo_c = new ImageItem();
        logo_c.setHeight(0.039f);
        // 0.166 × 0.039 keeps the ≈4.26 ratio of the smaller inline logo, and its height equals
        // the 0.039 font used in this row.
        logo_c.setWidth(0.166f);
        logo_c.setImgUrl("http://static.brand.example/images/logo_s.png");
        cityItem.getItems().add(logo_c);

        TextItem Mao = new TextItem();
        // Padded with a space on each side, whereas initData0_0_0 uses the bare dot.
        Mao.setText(" · ");
        Mao.setFontColor("#FFFFFFFF");
        Mao.setFontheight(0.039f);
        Mao.setTextType("string");
        cityItem.getItems().add(Mao);

        TextItem cityText = new TextItem();
        cityText.setText("未定位");
        cityText.setFontColor("#FFFFFFFF");
        cityText.setFontheight(0.039f);
        cityText.setTextType("string");
        cityText.setTextKey("city");
        cityItem.getItems().add(cityText);


        TextItem timeText = new TextItem();
        // The 0.01 top margin separates the date from the city row; initData0_0_0 has no such
        // margin.
        timeText.setTop(0.01f);
        timeText.setFontheight(0.039f);
        timeText.setText("00");
        timeText.setTextKey("date");
        timeText.setTextType("string");
        timeText.setFormatText("yyyy-MM-dd HH:mm");
        timeText.setFontColor("#FFFFFFFF");
        timeText.setEditable(false);


        sportTextItem.getItems().add(cityItem);
        sportTextItem.getItems().add(timeText);

        sportInfo.getItems().add(routeItem);
        sportInfo.getItems().add(sportTextItem);
        rootItem.getItems().add(sportInfo);

        // Margins 0.039 instead of the 0.033 used by the 0.283 cards.
        rootItem.setLeft(0.039f);
        rootItem.setBottom(0.039f);
        rootItem.setLayout_gravity(Gravity.BOTTOM | Gravity.LEFT);
        return  rootItem;
    }

    /**
     * Route card like initData0_0, but the text square is a vertical linear column, so the
     * distance, speed and time rows stack in list order and none sets a layout gravity.
     */
    public static RelativeLayoutItem initData0_2() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        LinearLayoutItem sportInfo = new LinearLayoutItem();
        sportInfo.setOrientation(0);
        sportInfo.setGravity(Gravity.CENTER);
        sportInfo.setHeight(0.283f);


        RelativeLayoutItem routeItem = new RelativeLayoutItem();
        routeItem.setWidth(0.283f);
        routeItem.setHeight(0.283f);

        ImageItem routeBG = new ImageItem();
        routeBG.setImgUrl("http://cdn1.brand.example/rectangular_box.png");
        routeBG.setWidth(0.283f);
        routeBG.setHeight(0.283f);
        routeItem.getItems().add(routeBG);

        ImageItem routeImage = new ImageItem();
        routeImage.setImgKey("route");
        routeImage.setWidth(0.283f);
        routeImage.setHeight(0.283f);
        routeItem.getItems().add(routeImage);

        TextItem cityText = new TextItem();
        cityText.setText("未定位");
        cityText.setFontColor("#FFFFFFFF");
        cityText.setFontheight(0.028f);
        cityText.setLayout_gravity(Gravity.BOTTOM | Gravity.RIGHT);
        cityText.setBottom(0.017f);
        cityText.setRight(0.017f);
        cityText.setTextType("string");
        cityText.setTextKey("city");
        routeItem.getItems().add(cityText);

        // Rows of 0.099 + 0.072 + 0.072 = 0.243 stack from the top of the 0.283 column, leaving
        // 0.04 below them.
        LinearLayoutItem sportTextItem = new LinearLayoutItem();
        sportTextItem.setOrientation(1);
        sportTextItem.setWidth(0.283f);
        sportTextItem.setHeight(0.283f);
        sportTextItem.setLeft(0.033f);


        LinearLayoutItem kilometerItem = new LinearLayoutItem();
        kilometerItem.setOrientation(0);
        kilometerItem.setGravity(Gravity.BOTTOM);
        kilometerItem.setHeight(0.099f);

        TextItem kilometerText = new TextItem();
        kilometerText.setFontheight(0.083f);
        kilometerText.setText("0.0");
        // Differs from initData0_0's 0.016774 for the same 0.083 font, because the surrounding
        // layout is different.
        kilometerText.setBaselineOffset(0.010967f);
        kilometerText.setTextKey("distance");
        kilometerText.setTextType("float");
        kilometerText.setFormatText(S.formatStr2);
        kilometerText.setMaxLength(6);
        kilometerText.setFontColor("#FFFFFFFF");
        kilometerText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        kilometerText.setEditable(false);
        kilometerItem.getItems().add(kilometerText);

        TextItem kilometerUtintText = new TextItem();
        kilometerUtintText.setFontheight(0.028f);
        kilometerUtintText.setText("公里");
        kilometerUtintText.setFontColor("#FFFFFFFF");
        kilometerUtintText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        kilometerUtintText.setEditable(false);
        kilometerItem.getItems().add(kilometerUtintText);


        LinearLayoutItem overallspeedItem = new LinearLayoutItem();
        overallspeedItem.setOrientation(0);
        overallspeedItem.setGravity(Gravity.BOTTOM);
        overallspeedItem.setHeight(0.072f);
        //平均速度
        TextItem overallspeedText = new TextItem();
        overallspeedText.setFontheight(0.061f);
        overallspeedText.setText("0.0");
        // Likewise 0.016129 here, against 0.012258 in initData0_0 for the same 0.061 speed font.
        overallspeedText.setBaselineOffset(0.016129f);
        overallspeedText.setTextKey("avaspeed");
        overallspeedText.setTextType("float");
        overallspeedText.setFormatText(S.formatStr1);
        overallspeedText.setMaxLength(6);
        overallspeedText.setFontColor("#FFFFFFFF");
        overallspeedText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        overallspeedText.setEditable(false);
        overallspeedItem.getItems().add(overallspeedText);

        //公里/小时
        TextItem overallspeedUtintText = new TextItem();
        overallspeedUtintText.setFontheight(0.028f);
        overallspeedUtintText.setText("公里/小时");
        overallspeedUtintText.setFontColor("#FFFFFFFF");
        overallspeedUtintText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        overallspeedUtintText.setEditable(false);
        overallspeedItem.getItems().add(overallspeedUtintText);

        // Without layout gravity this row's place comes only from being added last.
        LinearLayoutItem timeItem = new LinearLayoutItem();
        timeItem.setOrientation(0);
        timeItem.setGravity(Gravity.BOTTOM);
        timeItem.setHeight(0.072f);

        //hour
        TextItem hourItem = new TextItem();
        hourItem.setFontheight(0.061f);
        hourItem.setText("00");
        hourItem.setTextKey("sporttime");
        hourItem.setTextType("hour");
        hourItem.setFormatText("%02.0f");
        hourItem.setFontColor("#FFFFFFFF");
        hourItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        hourItem.setEditable(false);
        timeItem.getItems().add(hourItem);

        TextItem hourMaoHaoText = new TextItem();
        hourMaoHaoText.setFontheight(0.061f);
        hourMaoHaoText.setText(":");
        hourMaoHaoText.setFontColor("#FFFFFFFF");
        hourMaoHaoText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        hourMaoHaoText.setEditable(false);
        timeItem.getItems().add(hourMaoHaoText);

        //min
        TextItem minItem = new TextItem();
        minItem.setFontheight(0.061f);
        minItem.setText("00");
        minItem.setTextKey("sporttime");
        minItem.setTextType("min");
        minItem.setFormatText("%02.0f");
        minItem.setFontColor("#FFFFFFFF");
        minItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        minItem.setEditable(false);
        timeItem.getItems().add(minItem);

        TextItem minMaoHaoText = new TextItem();
        minMaoHaoText.setFontheight(0.061f);
        minMaoHaoText.setText(":");
        minMaoHaoText.setFontColor("#FFFFFFFF");
        minMaoHaoText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        minMaoHaoText.setEditable(false);
        timeItem.getItems().add(minMaoHaoText);

        //second
        TextItem secondItem = new TextItem();
        secondItem.setFontheight(0.061f);
        secondItem.setText("00");
        secondItem.setTextKey("sporttime");
        secondItem.setTextType("second");
        secondItem.setFormatText("%02.0f");
        secondItem.setFontColor("#FFFFFFFF");
        secondItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        secondItem.setEditable(false);
        timeItem.getItems().add(secondItem);


        // Rows are added here after all are built, not as each is created as in initData0_0, so
        // moving these three lines reorders the column.
        sportTextItem.getItems().add(kilometerItem);
        sportTextItem.getItems().add(overallspeedItem);
        sportTextItem.getItems().add(timeItem);

        sportInfo.getItems().add(routeItem);
        sportInfo.getItems().add(sportTextItem);
        rootItem.getItems().add(sportInfo);

        rootItem.setLeft(0.033f);
        rootItem.setBottom(0.033f);
        rootItem.setLayout_gravity(Gravity.BOTTOM | Gravity.LEFT);
        return  rootItem;
    }

    /**
     * Card for getItems0_1 on the skeleton of initData0_0 but bound to other data. The left square
     * holds the avatar with the username in its corner. The right square's rows show weekday with
     * city user count, weather with PM2.5, and temperature with two date texts.
     */
    public static RelativeLayoutItem initData0_1() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        LinearLayoutItem sportInfo = new LinearLayoutItem();
        sportInfo.setOrientation(0);
        // No height is set on this row, unlike the other route cards, which give it 0.283.
        sportInfo.setGravity(Gravity.CENTER);

        RelativeLayoutItem avatorItem = new RelativeLayoutItem();
        avatorItem.setWidth(0.283f);
        avatorItem.setHeight(0.283f);

        ImageItem avatorBG = new ImageItem();
        avatorBG.setImgUrl("http://cdn1.brand.example/rectangular_box.png");
        avatorBG.setWidth(0.283f);
        avatorBG.setHeight(0.283f);
        avatorItem.getItems().add(avatorBG);

        ImageItem avatorIcon_c = new ImageItem();
        // The avatar image, keyed as avator, covers the whole 0.283 square over the frame.
        avatorIcon_c.setImgKey("avator");
        avatorIcon_c.setWidth(0.283f);
        avatorIcon_c.setHeight(0.283f);
        avatorItem.getItems().add(avatorIcon_c);

        TextItem nickNameText = new TextItem();
        // Reuses the city card's default text while its key is username.
        nickNameText.setText("未定位");
        nickNameText.setFontColor("#FFFFFFFF");
        nickNameText.setFontheight(0.028f);
        nickNameText.setLayout_gravity(Gravity.BOTTOM | Gravity.RIGHT);
        nickNameText.setBottom(0.017f);
        nickNameText.setRight(0.017f);
        nickNameText.setTextType("string");
        nickNameText.setTextKey("username");
        avatorItem.getItems().add(nickNameText);

        RelativeLayoutItem sportTextItem = new RelativeLayoutItem();
        sportTextItem.setWidth(0.283f);
        sportTextItem.setHeight(0.283f);
        sportTextItem.setLeft(0.033f);


        // None of the three rows sets a height; they are placed only by their layout gravities
        // TOP, CENTER_VERTICAL and BOTTOM inside the relative square.
        LinearLayoutItem dayofmonthItem = new LinearLayoutItem();
        dayofmonthItem.setOrientation(0);
        dayofmonthItem.setLayout_gravity(Gravity.TOP);
        sportTextItem.getItems().add(dayofmonthItem);

        TextItem weekdayText = new TextItem();
        weekdayText.setFontheight(0.083f);
        // Default text "0.0" with key weekday and type string, and no format pattern.
        weekdayText.setText("0.0");
        weekdayText.setTextType("string");
        weekdayText.setTextKey("weekday");
        weekdayText.setMaxLength(6);
        weekdayText.setFontColor("#FFFFFFFF");
        weekdayText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        weekdayText.setEditable(false);
        dayofmonthItem.getItems().add(weekdayText);


        TextItem cityUsercountText = new TextItem();
        cityUsercountText.setBaselineOffset(0.009677f);
        cityUsercountText.setFontheight(0.028f);
        // The default text is the kilometre label, while the key is cityusercount.
        cityUsercountText.setText("公里");
        cityUsercountText.setTextType("string");
        cityUsercountText.setTextKey("cityusercount");
        cityUsercountText.setFontColor("#FFFFFFFF");
        cityUsercountText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        cityUsercountText.setEditable(false);
        dayofmonthItem.getItems().add(cityUsercountText);


        LinearLayoutItem temperatureItem = new LinearLayoutItem();
        temperatureItem.setOrientation(0);
        temperatureItem.setLayout_gravity( Gravity.CENTER_VERTICAL);
        sportTextItem.getItems().add(temperatureItem);

        TextItem weatherText = new TextItem();
        weatherText.setFontheight(0.061f);
        weatherText.setText("0.0");
        weatherText.setTextKey("weather");
        weatherText.setTextType("string");
        weatherText.setMaxLength(6);
        weatherText.setFontColor("#FFFFFFFF");
        weatherText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        weatherText.setEditable(false);
        temperatureItem.getItems().add(weatherText);

        TextItem pmholderText = new TextItem();
        pmholderText.setBaselineOffset(0.009677f);
        pmholderText.setFontheight(0.028f);
        pmholderText.setText("公里/小时");
        // Key pm2.5 with type weather, the only item in this class with that type; its default
        // text is the speed unit label.
        pmholderText.setTextKey("pm2.5");
        pmholderText.setTextType("weather");
        pmholderText.setFontColor("#FFFFFFFF");
        pmholderText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        pmholderText.setEditable(false);
        temperatureItem.getItems().add(pmholderText);


        LinearLayoutItem timeItem = new LinearLayoutItem();
        timeItem.setOrientation(0);
        timeItem.setLayout_gravity( Gravity.BOTTOM);
        sportTextItem.getItems().add(timeItem);

        //温度
        TextItem hourItem = new TextItem();
        // Keyed as temperature with type string. Each text in this row also sets its own BOTTOM
        // layout gravity, which the time rows of the other cards leave unset.
        hourItem.setFontheight(0.061f);
        hourItem.setLayout_gravity( Gravity.BOTTOM);
        hourItem.setText("00");
        hourItem.setTextKey("temperature");
        hourItem.setTextType("string");
        hourItem.setFontColor("#FFFFFFFF");
        hourItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        hourItem.setEditable(false);
        timeItem.getItems().add(hourItem);

        TextItem hourMaoHaoText = new TextItem();
        hourMaoHaoText.setFontheight(0.061f);
        hourMaoHaoText.setLayout_gravity( Gravity.BOTTOM);
        hourMaoHaoText.setText(":");
        hourMaoHaoText.setFontColor("#FFFFFFFF");
        hourMaoHaoText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        hourMaoHaoText.setEditable(false);
        timeItem.getItems().add(hourMaoHaoText);

        //日期时间
        TextItem minItem = new TextItem();
        minItem.setFontheight(0.061f);
        minItem.setLayout_gravity( Gravity.BOTTOM);
        minItem.setText("00");
        minItem.setTextKey("date");
        minItem.setTextType("string");
        // The pattern includes seconds; the last text in the row uses the same date key without
        // seconds, so the row carries two date texts at different precision.
        minItem.setFormatText("yyyy-MM-dd HH:mm:ss");
        minItem.setFontColor("#FFFFFFFF");
        minItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        minItem.setEditable(false);
        timeItem.getItems().add(minItem);

        TextItem minMaoHaoText = new TextItem();
        minMaoHaoText.setFontheight(0.061f);
        minMaoHaoText.setLayout_gravity( Gravity.BOTTOM);
        minMaoHaoText.setText(":");
        minMaoHaoText.setFontColor("#FFFFFFFF");
        minMaoHaoText.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        minMaoHaoText.setEditable(false);
        timeItem.getItems().add(minMaoHaoText);

        // 此项的取值键与类型为日期
        TextItem secondItem = new TextItem();
        secondItem.setFontheight(0.061f);
        secondItem.setLayout_gravity( Gravity.BOTTOM);
        secondItem.setText("00");
        secondItem.setTextKey("date");
        secondItem.setTextType("string");
        // Same key and type as the text two items earlier, but with the minute-precision pattern.
        secondItem.setFormatText("yyyy-MM-dd HH:mm");
        secondItem.setFontColor("#FFFFFFFF");
        secondItem.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        secondItem.setEditable(false);
        timeItem.getItems().add(secondItem);

        // Avatar square first, text square second, the same order as the route cards.
        sportInfo.getItems().add(avatorItem);
        sportInfo.getItems().add(sportTextItem);
        rootItem.getItems().add(sportInfo);

        rootItem.setLeft(0.033f);
        rootItem.setBottom(0.033f);
        rootItem.setLayout_gravity(Gravity.BOTTOM|Gravity.LEFT);
        return  rootItem;
    }


    // 夜骑军团
    public static RelativeLayoutItem initData1() {
        // Single-image badge: one fixed image 0.483 × 0.186 pinned bottom-right with 0.05 margins,
        // while the relative block sets no size of its own.
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://cdn1.brand.example/yeqijuntuan.png");
        img.setWidth(0.483f);
        img.setHeight(0.186f);
        rootItem.getItems().add(img);

        rootItem.setRight(0.05f);
        rootItem.setBottom(0.05f);
        // RIGHT | BOTTOM combines to 5 | 80 = 85; the margins are given on exactly those two
        // sides.
        rootItem.setLayout_gravity(Gravity.RIGHT| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Same pattern as initData1 with a 0.269 × 0.346 image, the only single-image badge here that
     * is taller than wide.
     */
    public static RelativeLayoutItem initData1_0() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://static.brand.example/images/christmas.png");
        img.setWidth(0.269f);
        img.setHeight(0.346f);
        rootItem.getItems().add(img);

        rootItem.setRight(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity(Gravity.RIGHT| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Bottom-right like initData1, which is why getItems1_0_1 pairs it with the left logo.
     */
    public static RelativeLayoutItem initData1_0_1() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://static.brand.example/images/hello2017.png");
        img.setWidth(0.386f);
        img.setHeight(0.28f);
        rootItem.getItems().add(img);

        rootItem.setRight(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity(Gravity.RIGHT| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * First of the left-anchored badges: this one, initData1_1_1 to 1_1_4 and initData1_3 share
     * the 0.05 left and bottom margins and differ only in image and size.
     */
    public static RelativeLayoutItem initData1_1() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://cdn1.brand.example/pofeng.png");
        img.setWidth(0.4648f);
        img.setHeight(0.1639f);
        rootItem.getItems().add(img);

        rootItem.setLeft(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity(Gravity.LEFT| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Image 0.369 × 0.328, in the same left-anchored placement.
     */
    public static RelativeLayoutItem initData1_1_1() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://cdn2.brand.example/images%2Fonly(1).png");
        img.setWidth(0.369f);
        img.setHeight(0.328f);
        rootItem.getItems().add(img);

        rootItem.setLeft(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity(Gravity.LEFT| Gravity.BOTTOM);
        return  rootItem;
    }
    /**
     * Image 0.38 × 0.224, in the same left-anchored placement.
     */
    public static RelativeLayoutItem initData1_1_2() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://static.brand.example/images/Springriding.png");
        img.setWidth(0.38f);
        img.setHeight(0.224f);
        rootItem.getItems().add(img);

        rootItem.setLeft(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity(Gravity.LEFT| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Image 0.479 × 0.226, in the same left-anchored placement.
     */
    public static RelativeLayoutItem initData1_1_3() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://static.brand.example/images/morninggang.png");
        img.setWidth(0.479f);
        img.setHeight(0.226f);
        rootItem.getItems().add(img);

        rootItem.setLeft(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity(Gravity.LEFT| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Image 0.459 × 0.196, in the same left-anchored placement.
     */
    public static RelativeLayoutItem initData1_1_4() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://static.brand.example/images/nightgang.png");
        img.setWidth(0.459f);
        img.setHeight(0.196f);
        rootItem.getItems().add(img);

        rootItem.setLeft(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity(Gravity.LEFT| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Centred badge: only a 0.05 bottom margin is given, with no left or right margin alongside
     * horizontal centring.
     */
    public static RelativeLayoutItem initData1_2() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://cdn1.brand.example/brandsite.png");
        img.setWidth(0.494f);
        img.setHeight(0.209f);
        rootItem.getItems().add(img);

        rootItem.setBottom(0.05f);
        // CENTER_HORIZONTAL | BOTTOM is 1 | 80 = 81.
        rootItem.setLayout_gravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Centred like initData1_2 but with a 0.04 bottom margin; its builder adds no logo.
     */
    public static RelativeLayoutItem initData1_2_0() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://static.brand.example/images/running-0317.png");
        img.setWidth(0.356f);
        img.setHeight(0.197f);
        rootItem.getItems().add(img);

        rootItem.setBottom(0.04f);
        rootItem.setLayout_gravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * The 0.09 bottom margin is the largest of the centred badges.
     */
    public static RelativeLayoutItem initData1_2_1() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://static.brand.example/images/RedBull.png");
        img.setWidth(0.457f);
        img.setHeight(0.28f);
        rootItem.getItems().add(img);

        rootItem.setBottom(0.09f);
        rootItem.setLayout_gravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
        return  rootItem;
    }



    /**
     * At 0.543 this image is the widest of all the badges in this class.
     */
    public static RelativeLayoutItem initData1_3() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://cdn1.brand.example/iloveridingmybike.png");
        img.setWidth(0.543f);
        img.setHeight(0.332f);
        rootItem.getItems().add(img);

        rootItem.setLeft(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity( Gravity.LEFT|Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Speed dial for getItems1_4: a background image plus a centred row that splits average speed
     * into a large whole part and a smaller decimal part, both keyed as avaspeed.
     */
    public static RelativeLayoutItem initData1_4() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();
        // The root is given exactly the image's 0.461 × 0.462 size, so the row's CENTER layout
        // gravity refers to that size.
        rootItem.setWidth(0.461f);
        rootItem.setHeight(0.462f);

        ImageItem img = new ImageItem();
        img.setImgUrl("http://static.brand.example/images/sudu-0317.png");
        img.setWidth(0.461f);
        img.setHeight(0.462f);

        LinearLayoutItem speedInfo = new LinearLayoutItem();
        speedInfo.setOrientation(0);
        speedInfo.setLayout_gravity( Gravity.CENTER);
        // Row gravity BOTTOM aligns the large whole part and the smaller decimal part along their
        // bottoms.
        speedInfo.setGravity(Gravity.BOTTOM);
        speedInfo.setHeight(0.196f);

        TextItem integer = new TextItem();
        // The whole part's 0.17029999 font nearly fills the 0.196 row, and the decimal font 0.0858
        // is about half of it (0.0858 / 0.1703 ≈ 0.50).
        integer.setFontheight(0.17029999f);
        integer.setText("0");
        integer.setBaselineOffset(0.024193f);
        integer.setMaxLength(6);
        integer.setFontColor("#FFFFFFFF");
        integer.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        integer.setEditable(false);
        integer.setTextKey("avaspeed");
        // Type int with "%.0f", which prints the value with no decimal places, so 0.0 shows as
        // "0".
        integer.setTextType("int");
        integer.setFormatText("%.0f");
        speedInfo.getItems().add(integer);


        TextItem decimal = new TextItem();
        decimal.setFontheight(0.0858f);
        decimal.setText(".0");
        decimal.setMaxLength(6);
        decimal.setFontColor("#FFFFFFFF");
        decimal.setFontTypeFace("AkzidenzGrotConBQ-Bold.otf");
        decimal.setEditable(false);
        decimal.setTextKey("avaspeed");
        // Type decimalpart with formatStr1; its default text ".0" continues the whole part's "0".
        decimal.setTextType("decimalpart");
        decimal.setFormatText(S.formatStr1);
        speedInfo.getItems().add(decimal);


        // Image first, then the speed row, both attached only after being fully built.
        rootItem.getItems().add(img);
        rootItem.getItems().add(speedInfo);

        rootItem.setLeft(0.025f);
        rootItem.setBottom(0.025f);
        rootItem.setLayout_gravity( Gravity.LEFT|Gravity.BOTTOM);
        return  rootItem;
    }

    /**
     * Route badge for getItems1_5. A 0.3667 × 0.48148 background holds a square route picture of
     * the same width plus hour, minute, second and city texts. Each text is placed on its own by
     * gravity and margins inside the root, which takes the background's size at the end.
     */
    public static RelativeLayoutItem initData1_5() {
        RelativeLayoutItem rootItem = new RelativeLayoutItem();

        ImageItem img = new ImageItem();
        img.setImgUrl("http://cdn1.brand.example/guiji.png");
        img.setWidth(0.3667f);
        img.setHeight(0.48148f);

        ImageItem img_route = new ImageItem();
        img_route.setImgKey("route");
        img_route.setWidth(0.3667f);
        // The route picture is a 0.3667 square, 0.11478 shorter than the background, and sets no
        // gravity or margins.
        img_route.setHeight(0.3667f);

        TextItem nickNameText = new TextItem();
        nickNameText.setText("未定位");
        nickNameText.setFontColor("#FFFFFFFF");
        nickNameText.setFontheight(0.03536f);
        nickNameText.setLayout_gravity(Gravity.BOTTOM | Gravity.RIGHT);
        // Keyed as city. Its 0.1296 bottom margin sits above the time digits, whose tops reach
        // 0.01851 + 0.0648 = 0.08331, leaving about 0.046 between them.
        nickNameText.setBottom(0.12962963f);
        nickNameText.setRight(0.023148f);
        nickNameText.setTextType("string");
        nickNameText.setTextKey("city");


        TextItem hour = new TextItem();
        hour.setText("00");
        hour.setFontColor("#FFFFFFFF");
        hour.setFontheight(0.0648f);
        hour.setLayout_gravity(Gravity.BOTTOM | Gravity.LEFT);
        // Hour is placed from the left at 0.023; minute and second are placed from the right at
        // 0.165 and 0.05, 0.115 apart, all on the same 0.01851 bottom line. Unlike the other time
        // rows, these have no colon items, typeface or editable flag.
        hour.setBottom(0.01851f);
        hour.setLeft(0.023f);
        hour.setTextKey("sporttime");
        hour.setTextType("hour");
        hour.setFormatText("%02.0f");

        TextItem minute = new TextItem();
        minute.setText("00");
        minute.setFontColor("#FFFFFFFF");
        minute.setFontheight(0.0648f);
        minute.setLayout_gravity(Gravity.BOTTOM | Gravity.RIGHT);
        minute.setBottom(0.01851f);
        // The minute's 0.165 right margin has to leave room for the second text inside the 0.115
        // gap.
        minute.setRight(0.165f);
        minute.setTextKey("sporttime");
        minute.setTextType("min");
        minute.setFormatText("%02.0f");

        TextItem second = new TextItem();
        second.setText("00");
        second.setFontColor("#FFFFFFFF");
        second.setFontheight(0.0648f);
        second.setLayout_gravity(Gravity.BOTTOM | Gravity.RIGHT);
        second.setBottom(0.01851f);
        second.setRight(0.05f);
        second.setTextKey("sporttime");
        second.setTextType("second");
        second.setFormatText("%02.0f");



        // The two images are listed before the texts here, as in the other route blocks, where the
        // pictures come first.
        rootItem.getItems().add(img);
        rootItem.getItems().add(img_route);
        rootItem.getItems().add(hour);
        rootItem.getItems().add(minute);
        rootItem.getItems().add(second);
        rootItem.getItems().add(nickNameText);
        // Set after the children are added, to the background image's 0.3667 × 0.48148, so the
        // root's size equals the background's.
        rootItem.setWidth(0.3667f);
        rootItem.setHeight(0.48148f);
        rootItem.setLeft(0.05f);
        rootItem.setBottom(0.05f);
        rootItem.setLayout_gravity( Gravity.LEFT|Gravity.BOTTOM);
        return  rootItem;
    }
}
