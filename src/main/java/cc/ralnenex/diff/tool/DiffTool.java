/*
 * Reads field layouts from XML files in the app's assets. A shared list of every known field, with
 * its range, decimal digits and optional nullValue, is parsed from datainfos.xml when the first
 * instance is created. Layout files name fields by key and take their settings from that list.
 * getDiffData turns a layout into a RecordHead (file type, primary key, attribute arrays) plus the
 * selected DataInfo objects, which Diff uses to encode.
 */
package cc.ralnenex.diff.tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import cc.ralnenex.diff.DataInfo;
import cc.ralnenex.diff.DiffData;
import cc.ralnenex.diff.FileType;
import cc.ralnenex.diff.PrimaryKey;
import cc.ralnenex.diff.RecordHead;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * diff 工具
 */

public class DiffTool {
    Context context;

    public DiffTool(Context context) {
        // Only the application context is kept, and all assets are read through it.
        this.context = context.getApplicationContext();
        // Fills the static list on first construction only; later instances reuse it, and if
        // parsing left it null the next construction tries again.
        if (allDataInfos == null) {
            allDataInfos = getAllDataInfos();
        }

    }

    /**
     * Entries from this list are handed out directly in DiffData, so writes to their value fields
     * are visible to every user of the list.
     */
    public static List<DataInfo> allDataInfos;  //所有data info


    //获取所有的data info
    public List<DataInfo> getAllDataInfos() {
        // Parses the file anew on each call, returning objects separate from allDataInfos.
        return parseFileToDataInfos("datainfos.xml");
    }

    //根据文件名称获取数据
    public DiffData getDiffData(String fileName, List<String> validateKeys) {
        // "gps" and "gps.xml" resolve to the same asset.
        if (!fileName.endsWith(".xml")) {
            fileName = fileName + ".xml";
        }
        DiffData dataInfos = parseFileToDiffData(fileName, validateKeys);
        return dataInfos;
    }

    //获取gps信息
    public DiffData getGpsDiffData(List<String> validateKeys) {
        // The same file that Diff.gps_wgs84_xml names.
        return getDiffData("gps_wgs84.xml", validateKeys);
    }

    /**
     * 获取assets输入流
     *
     * @param fileName
     * @return
     */
    private InputStream getAssetsStream(String fileName) {
        InputStream inputStream = null;
        try {
            AssetManager assetManager = context.getAssets();
            // Returns null rather than throwing when the asset cannot be opened; closeStream
            // accepts that null.
            inputStream = assetManager.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            inputStream = null;
            return inputStream;
        }
        return inputStream;
    }

    double parseDouble(XmlPullParser xmlPullParser) {
        // Takes the first attribute of the current tag whatever its name, so each value tag must
        // carry its value as its first attribute; malformed text throws NumberFormatException.
        return Double.parseDouble(xmlPullParser.getAttributeValue(0));
    }

    int parseInteger(XmlPullParser xmlPullParser) {
        // Same first-attribute rule, parsed as an int.
        return Integer.parseInt(xmlPullParser.getAttributeValue(0));
    }

    private void closeStream(InputStream inputStream) {
        // Accepts null so the finally blocks can call it even when the asset never opened.
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析 datainfos.xml
     *
     * @param fileName
     * @return
     */
    private List<DataInfo> parseFileToDataInfos(String fileName) {
        InputStream inputStream = getAssetsStream(fileName);
        List<DataInfo> result = null;

        // Child tags such as minValue write into the datainfo currently open, so they must sit
        // inside a datainfo tag. On any exception the entries parsed so far are returned, or null
        // if the list was never created.
        DataInfo dataInfo = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        result = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:

                        String nodeName = xmlPullParser.getName();
                        switch (nodeName) {
                            case "datainfo":
                                dataInfo = new DataInfo();
                                // The key is the first attribute of the datainfo tag.
                                dataInfo.key = xmlPullParser.getAttributeValue(0);
                                break;
                            case "minValue":
                                dataInfo.minValue = parseDouble(xmlPullParser);
                                break;
                            case "maxValue":
                                dataInfo.maxValue = parseDouble(xmlPullParser);
                                break;
                            case "decimalDigits":
                                dataInfo.decimalDigits = parseInteger(xmlPullParser);
                                dataInfo.setMagnificationTimesForDecimalDigit(dataInfo.decimalDigits);
                                break;
                            case "nullValue":
                                dataInfo.nullValue = parseDouble(xmlPullParser);
                                break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("datainfo".equals(xmlPullParser.getName())) {
                            // Adding on the end tag means a datainfo is listed only after all its
                            // child values have been read.
                            result.add(dataInfo);
                            dataInfo = null;
                        }
                        break;
                }
                event = xmlPullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return result;
        } finally {
            closeStream(inputStream);
        }

        return result;
    }

    /**
     * 解析file 到diffData
     *
     * @param fileName
     * @param validateKeys //上层应用传入的
     * @return
     */
    private DiffData parseFileToDiffData(String fileName, List<String> validateKeys) {
        InputStream inputStream = getAssetsStream(fileName);
        // Walks one layout file: file_type holds name and version, primary_key holds key and
        // order, attribute holds datainfo entries; each group is built on its start tag and stored
        // into recordHead on its end tag.
        RecordHead recordHead = new RecordHead();
        List<DataInfo> dataInfoList = new ArrayList<>();
        DiffData diffData = new DiffData(recordHead, dataInfoList);
        /**
         * 临时使用的类
         */
        FileType fileType = null;
        PrimaryKey primaryKey = null;
        List<Object[]> attribute = null;
        Object[] attrs;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:

                        String nodeName = xmlPullParser.getName();
                        switch (nodeName) {
                            case "file_type":
                                fileType = new FileType();
                                break;
                            case "name":
                                fileType.name = xmlPullParser.getAttributeValue(0);
                                break;
                            case "version":
                                fileType.version = parseInteger(xmlPullParser);
                                break;
                            case "primary_key":
                                primaryKey = new PrimaryKey();
                                break;
                            case "key":
                                primaryKey.attribute = xmlPullParser.getAttributeValue(0);
                                break;
                            case "order":
                                primaryKey.order = xmlPullParser.getAttributeValue(0);
                                break;
                            case "attribute":
                                attribute = new ArrayList<>();
                                break;
                            case "datainfo":
                                String key = xmlPullParser.getAttributeValue(0);
                                DataInfo d1 = null;
                                // The layout only names fields; their settings come from the
                                // matching allDataInfos entry.
                                for (DataInfo d : allDataInfos) {
                                    if (d.key.equals(key)) {
                                        d1 = d;
                                        break;
                                    }
                                }
                                if (d1 == null) {
                                    throw new NullPointerException(key + " 没有找到,需要在datainfos.xml 配置");
                                }
                                /** 需要注意 diffData xml 中的 有null的值需要忽略  name 仅仅是显示的名称 不关心
                                 设置主键，或者validateKeys 中包含次key
                                 **/
                                boolean needEncode = false;
                                // With validateKeys null every field is selected; otherwise only
                                // keys in the list.
                                if (validateKeys != null) {
                                    for (String k : validateKeys) {
                                        if (k.equals(key)) {
                                            needEncode = true;
                                        }
                                    }
                                } else {
                                    //默认全部相加进去
                                    needEncode = true;
                                }

                                // Selected fields are added; unselected fields with a nullValue
                                // are skipped; an unselected field without one throws. So with
                                // validateKeys [latitude], a layout that also lists a longitude
                                // without nullValue fails.
                                if (d1.nullValue != null || needEncode) {
                                    //至少要有一项
                                    if (!needEncode) {
                                        break;
                                    }
                                    dataInfoList.add(d1);
                                    // Array order must match the indexes readRecordHead reads
                                    // back; nullValue is appended only when set, which is why
                                    // readRecordHead checks the array length.
                                    attrs = d1.nullValue != null ? new Object[]{
                                            d1.key,
                                            d1.minValue,
                                            d1.maxValue,
                                            d1.decimalDigits,
                                            d1.nullValue} :
                                            new Object[]{
                                                    d1.key,
                                                    d1.minValue,
                                                    d1.maxValue,
                                                    d1.decimalDigits
                                            };
                                    // The attribute start tag must come before its datainfo
                                    // entries, since the list is created there.
                                    attribute.add(attrs);
                                } else {
                                    throw new NullPointerException(d1.key + " 必须使用");
                                }
                                break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        nodeName = xmlPullParser.getName();
                        switch (nodeName) {
                            case "file_type":
                                // Groups reach recordHead only at their end tags.
                                recordHead.setFile_type(fileType);
                                break;
                            case "primary_key":
                                recordHead.setPrimary_key(primaryKey);
                                break;
                            case "attribute":
                                recordHead.setAttributes(attribute);
                                break;
                        }

                        break;
                }
                event = xmlPullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including the field checks above, reaches Diff.startEncode as a
            // NullPointerException with the same message.
            throw new NullPointerException(e.getMessage());
        } finally {
            closeStream(inputStream);
        }

        return diffData;
    }

}
