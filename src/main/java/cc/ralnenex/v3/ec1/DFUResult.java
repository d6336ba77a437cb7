/*
 * Parses hex-text replies that list each module's address, type, serial number and version into
 * SNModel records, then compares those records with a version string to decide which parts need an
 * update. getName and getVersionInfo both key on the same four-character address codes, and
 * getCurrentNewestVersion relies on getName's strings to find the matching models. The other
 * helpers check a reply's length against its record count, format hex timestamps and numbers, and
 * map an index to a local file path or a download address.
 */
package cc.ralnenex.v3.ec1;

import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.UpdateRoutes;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class DFUResult {
    public static List<SNModel> querySNVersion(String results) {
        List<SNModel> list = new ArrayList<>();
        // Drops four hex characters at each end, then reads 42-character records: 4 address, 2
        // type, 30 serial and 6 version. Characters left after the last whole record are ignored
        // because of the integer division.
        results = results.substring(4, results.length() - 4);
        String s;
        String s2;
        int size = results.length() / 42;
        for (int i = 0; i < size; i++) {
            SNModel snModel = new SNModel();
            snModel.setAddress(results.substring(i * 42 + 0, i * 42 + 4));
            snModel.setType(results.substring(i * 42 + 4, i * 42 + 6));
            snModel.setSn(results.substring(i * 42 + 6, i * 42 + 36));
            s = results.substring(i * 42 + 0, i * 42 + 4);
            snModel.setName(getName(s));
            s = results.substring(i * 42 + 0, i * 42 + 4);
            s2 = results.substring(i * 42 + 36, i * 42 + 42);
            snModel.setContrast(getVersionInfo(s, s2));
            // For addresses 00a0 and 00b0 the raw six-character version is kept; every other
            // address is reformatted by getVersion.
            if (results.substring(i * 42 + 0, i * 42 + 4).equals("00a0") || results.substring(i * 42 + 0, i * 42 + 4).equals("00b0")) {
                snModel.setVersion(results.substring(i * 42 + 36, i * 42 + 42));
                Log.e("TAG", "版本号111：" + results.substring(i * 42 + 36, i * 42 + 42));
            } else {
                snModel.setVersion(getVersion(results.substring(i * 42 + 36, i * 42 + 42)));
                Log.e("TAG", "版本号222：" + getVersion(results.substring(i * 42 + 36, i * 42 + 42)));
            }
            list.add(snModel);
        }
        return list;
    }


    public static List<SNModel> querySNVersionT2(String results) {
        List<SNModel> list = new ArrayList<>();
        // Same layout as querySNVersion, but a 10-character prefix is removed and records are 44
        // characters long, with an 8-character version field.
        results = results.substring(10, results.length() - 4);
        String s;
        String s2;
        int size = results.length() / 44;
        for (int i = 0; i < size; i++) {
            SNModel snModel = new SNModel();
            snModel.setAddress(results.substring(i * 44 + 0, i * 44 + 4));
            snModel.setType(results.substring(i * 44 + 4, i * 44 + 6));
            snModel.setSn(results.substring(i * 44 + 6, i * 44 + 36));
            s = results.substring(i * 44 + 0, i * 44 + 4);
            snModel.setName(getName(s));
            s = results.substring(i * 44 + 0, i * 44 + 4);
            s2 = results.substring(i * 44 + 36, i * 44 + 44);
            snModel.setContrast(getVersionInfo(s, s2));
            if (results.substring(i * 44 + 0, i * 44 + 4).equals("00a0") || results.substring(i * 44 + 0, i * 44 + 4).equals("00b0")) {
                snModel.setVersion(results.substring(i * 44 + 36, i * 44 + 44));
                Log.e("TAG", "版本号111：" + results.substring(i * 44 + 36, i * 44 + 44));
            } else {
                snModel.setVersion(getVersion(results.substring(i * 44 + 36, i * 44 + 44)));
                Log.e("TAG", "版本号222：" + getVersion(results.substring(i * 44 + 36, i * 44 + 44)));
            }
            list.add(snModel);
        }
        return list;
    }

    public static int getVersionInfo(String s, String s1) {
        Log.e("TAG", "getVersionInfo---type:" + s + "    getVersionInfo---result:" + s1);
        // The address code is first mapped to an index; then one hex byte of the version field
        // becomes the number to compare: characters 4-5 for 0000 and 0080, characters 2-3 for 00a0
        // and 00b0. Any other address gives 0.
        int j = -1;
        switch (s) {
            case "0000":
                j = 0;
                break;
            case "0080":
                j = 1;
                break;
            case "00a0":
                j = 2;
                break;
            case "00b0":
                j = 3;
                break;
        }

        switch (j) {
            case 0:
                return FileSizeUtil.hexToDec(s1.substring(4, 6));
            case 1:
                return FileSizeUtil.hexToDec(s1.substring(4, 6));
            case 2:
                return FileSizeUtil.hexToDec(s1.substring(2, 4));
            case 3:
                return FileSizeUtil.hexToDec(s1.substring(2, 4));
            default:
                return 0;
        }
    }


    //比较版本号
    public static List<UpdateRoutes> getCurrentNewestVersion(List<SNModel> snModelList, String VersionStr) {
        // Each comma-separated entry of VersionStr, with spaces removed, is split on dots and
        // needs at least three parts or it is skipped. The keyword tests run in the order bms, mc,
        // pms, ec1, so an entry holding more than one keyword goes to the first match, and entries
        // with none are dropped. The result keeps the order of VersionStr.
        List<UpdateRoutes> updateRoutesList = new ArrayList<>();
        Integer[] pic = new Integer[]{R.drawable.update_2, R.drawable.update_2, R.drawable.update_3, R.drawable.update_4};
        // These strings must equal what getName returns, because isUpdate finds models by equals
        // on the name.
        String[] names = new String[]{"表头", "电池", "电机控制器", "电源板"};
        String name;
        List<String> VersionList = Arrays.asList(VersionStr.replace(" ", "").split(","));
        for (int i = 0; i < VersionList.size(); i++) {
            Log.i("JHF", "------" + VersionList.get(i));
            List<String> VersionList2 = Arrays.asList(VersionList.get(i).split("\\."));
            if (VersionList.get(i).contains("bms")) {
                name = "电池";
                if (VersionList2.size() < 3) continue;
                // bms and mc compare the second dot part, pms and ec1 the third; for example
                // "bms.v5.1" gives quitInt("v5") = 5.
                updateRoutesList.add(new UpdateRoutes(names[1], pic[1], isUpdate(name, VersionList2.get(1), snModelList)));
            } else if (VersionList.get(i).contains("mc")) {
                name = "电机控制器";
                if (VersionList2.size() < 3) continue;
                updateRoutesList.add(new UpdateRoutes(names[2], pic[2], isUpdate(name, VersionList2.get(1), snModelList)));
            } else if (VersionList.get(i).contains("pms")) {
                name = "电源板";
                if (VersionList2.size() < 3) continue;
                updateRoutesList.add(new UpdateRoutes(names[3], pic[3], isUpdate(name, VersionList2.get(2), snModelList)));
            } else if (VersionList.get(i).contains("ec1")) {
                name = "表头";
                if (VersionList2.size() < 3) continue;
                updateRoutesList.add(new UpdateRoutes(names[0], pic[0], isUpdate(name, VersionList2.get(2), snModelList)));
            }
        }
        return updateRoutesList;
    }

    public static int isUpdate(String name, String s2, List<SNModel> snModelList) {
        // Returns 1 at the first model with this name whose contrast is below the digits in s2,
        // else 0; no model with the name also gives 0. Example: s2 "v5" against a contrast of 4
        // gives 1.
        int i1 = quitInt(s2);
        for (int i = 0; i < snModelList.size(); i++)
            if (name.equals(snModelList.get(i).getName()))
                if (i1 > snModelList.get(i).getContrast())
                    return 1;
        return 0;
    }

    public static int quitInt(String s2) {
        // Keeps only decimal digits and parses them together: "r1a2" gives 12, and no digits gives
        // 0. A digit run beyond int range makes parseInt throw NumberFormatException.
        int j = 0;
        String s = "";
        while (j < s2.length()) {
            if (isNumeric(s2.substring(j, j + 1)))
                s += s2.substring(j, j + 1);

            j++;
        }
        return "".equals(s) ? Integer.parseInt("0") : Integer.parseInt(s);
    }

    public static boolean isNumeric(String str) {
        // The pattern also matches an empty string, but quitInt only passes one character at a
        // time.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    //版本号处理
    public static String getVersion(String version) {
        // The first two characters become the first two dot parts unchanged; the rest goes through
        // FileSizeUtil.hexToDec.
        return version.substring(0, 1) + "." + version.substring(1, 2) + "." + FileSizeUtil.hexToDec(version.substring(2, version.length()));
    }

    public static String getName(String s) {
        String name = null;
        // An unknown address code leaves name null, so that model never matches in isUpdate.
        int j = -1;
        switch (s) {
            case "0000":
                j = 0;
                break;
            case "0080":
                j = 1;
                break;
            case "00a0":
                j = 2;
                break;
            case "00b0":
                j = 3;
                break;
        }
        switch (j) {
            case 0:
                name = "表头";
                break;
            case 1:
                name = "电源板";
                break;
            case 2:
                name = "电机控制器";
                break;
            case 3:
                name = "电池";
                break;
        }
        return name;
    }

    public static String getLocalPath(int temp) {
        // Any index outside 0 to 7 returns an empty string.
        switch (temp) {
            case 0:
                return BlueClient.PATH_EC1L;
            case 1:
                return BlueClient.PATH_BMS;
            case 2:
                return BlueClient.PATH_MC;
            case 3:
                return BlueClient.PATH_PMS;
            case 4:
                return BlueClient.PATH_EC2_CAN;
            case 5:
                return BlueClient.PATH_EC2_UART;
            case 6:
                return BlueClient.PATH_EF1;
            case 7:
                return BlueClient.PATH_EF2;
            default:
                return "";
        }
    }

    public static boolean getErrorIsComplete(String s) {
        // The first four hex characters give a record count; the rest, less four trailing
        // characters, must be exactly count * 28 characters long. Example: a count of 2 needs 4 +
        // 56 + 4 characters in all.
        int index = FileSizeUtil.hexToDec(s.substring(0, 4));
        return (index * 28) == s.substring(4, s.length()).length() - 4;
    }

    public static boolean getIridDataIsComplete(String s) {
        // Same check with 26 characters per record.
        int index = FileSizeUtil.hexToDec(s.substring(0, 4));
        return (index * 26) == s.substring(4, s.length()).length() - 4;
    }

    public static String getDateTime(String s) {
        String year, month, week, day, minute, hour, second;
        // Reads seven two-character hex fields in the order year, month, week, day, hour, minute,
        // second.
        year = FileSizeUtil.hexToDec(s.substring(0, 2)) + "";
        month = FileSizeUtil.hexToDec(s.substring(2, 4)) + "";
        week = FileSizeUtil.hexToDec(s.substring(4, 6)) + "";
        day = FileSizeUtil.hexToDec(s.substring(6, 8)) + "";

        hour = FileSizeUtil.hexToDec(s.substring(8, 10)) + "";
        minute = FileSizeUtil.hexToDec(s.substring(10, 12)) + "";
        second = FileSizeUtil.hexToDec(s.substring(12, 14)) + "";
        // Single-digit values get a leading zero and the year gets a "20" prefix, giving the
        // yyyy-MM-dd HH:mm:ss text that dataOne parses.
        year = year.length() == 1 ? "0" + year : year;
        month = month.length() == 1 ? "0" + month : month;
        day = day.length() == 1 ? "0" + day : day;
        hour = hour.length() == 1 ? "0" + hour : hour;
        minute = minute.length() == 1 ? "0" + minute : minute;
        second = second.length() == 1 ? "0" + second : second;
        return "20" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
    }

    public static String dataOne(String time) {
        // Parses in the default time zone and keeps the first 10 digits of the millisecond time,
        // which for a 13-digit value is whole seconds. Returns null if parsing fails.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date;
        String times = null;
        try {
            date = sdr.parse(time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            times = stf.substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

    public static float DataFormat(double s) {
        // Locale.US with grouping off keeps the text to digits and a dot, which Float.parseFloat
        // needs; values are rounded to at most two decimals, e.g. 3.14159 becomes 3.14.
        NumberFormat f = NumberFormat.getNumberInstance(Locale.US);
        f.setGroupingUsed(false);
        f.setMaximumFractionDigits(2);
        return Float.parseFloat(f.format(s));
    }


    public static String getServerDownload(int temp) {
        // Indexes 1 to 7 select fixed addresses; 0 and any other value fall through to the default
        // address.
        switch (temp) {
            case 1:
                return "https://cdn.example/bike/bms_1_3_ff_ff_ff_ota.bin";
            case 2:
                return "https://cdn.example/bike/mc_3_3_ff_ff_ff_ota.bin";
            case 3:
                return "https://cdn.example/bike/pms_5_3_ff_ff_ff_ota.bin";
            case 4:
                return "https://cdn.example/bike/EC2_CAN_R950_20210322_nrf52832_app_OTA.zip";
            case 5:
                return "https://cdn.example/bike/EC2_UART_R968_20210422_nrf52832_app_OTA.zip";
            case 6:
                return "https://cdn.example/bike/EF1_r695_20200403_nrf52840_app_OTA.zip";
            case 7:
                return "https://cdn.example/bike/EF1_UART_R966_20210422_nrf52840_app_OTA.zip";
            default:
                return "https://cdn.example/bike/EC1L_SVN682_20200402_nrf52832_app_OTA.zip";
        }
    }
}
