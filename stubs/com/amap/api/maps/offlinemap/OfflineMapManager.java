// Stand-in for the AMap offline map SDK (a map renderer/service, not runnable here): China's offline map list (provinces with several cities first, then the single-city regions); a download writes the city's package into MapsInitializer.sdcardDir chunk by chunk, reporting progress, and stays there until removed.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfflineMapManager {
    /** onDownload status for a failed download. */
    public static final int ERROR = -1;
    static final int LOADING = 0;
    static final int UNZIP = 1;
    static final int WAITING = 2;
    static final int PAUSE = 3;
    static final int SUCCESS = 4;
    static final int NOT_LOADED = 6;
    /** Bytes of one city's package, written in CHUNK steps. */
    static final int PACKAGE_SIZE = 64 * 1024;
    static final int CHUNK = 8 * 1024;
    static final long STEP_MS = 100;

    /**
     * Province, then its cities. Provinces by division code; the overview map, the municipalities,
     * Hong Kong and Macao are regions of one city each and come last.
     */
    private static final String[][] REGIONS = {
            {"河北省", "石家庄市", "唐山市", "秦皇岛市", "邯郸市", "邢台市", "保定市", "张家口市", "承德市", "沧州市", "廊坊市", "衡水市"},
            {"山西省", "太原市", "大同市", "阳泉市", "长治市", "晋城市", "朔州市", "晋中市", "运城市", "忻州市", "临汾市", "吕梁市"},
            {"内蒙古自治区", "呼和浩特市", "包头市", "乌海市", "赤峰市", "通辽市", "鄂尔多斯市", "呼伦贝尔市", "巴彦淖尔市", "乌兰察布市", "兴安盟", "锡林郭勒盟", "阿拉善盟"},
            {"辽宁省", "沈阳市", "大连市", "鞍山市", "抚顺市", "本溪市", "丹东市", "锦州市", "营口市", "阜新市", "辽阳市", "盘锦市", "铁岭市", "朝阳市", "葫芦岛市"},
            {"吉林省", "长春市", "吉林市", "四平市", "辽源市", "通化市", "白山市", "松原市", "白城市", "延边朝鲜族自治州"},
            {"黑龙江省", "哈尔滨市", "齐齐哈尔市", "鸡西市", "鹤岗市", "双鸭山市", "大庆市", "伊春市", "佳木斯市", "七台河市", "牡丹江市", "黑河市", "绥化市", "大兴安岭地区"},
            {"江苏省", "南京市", "无锡市", "徐州市", "常州市", "苏州市", "南通市", "连云港市", "淮安市", "盐城市", "扬州市", "镇江市", "泰州市", "宿迁市"},
            {"浙江省", "杭州市", "宁波市", "温州市", "嘉兴市", "湖州市", "绍兴市", "金华市", "衢州市", "舟山市", "台州市", "丽水市"},
            {"安徽省", "合肥市", "芜湖市", "蚌埠市", "淮南市", "马鞍山市", "淮北市", "铜陵市", "安庆市", "黄山市", "滁州市", "阜阳市", "宿州市", "六安市", "亳州市", "池州市", "宣城市"},
            {"福建省", "福州市", "厦门市", "莆田市", "三明市", "泉州市", "漳州市", "南平市", "龙岩市", "宁德市"},
            {"江西省", "南昌市", "景德镇市", "萍乡市", "九江市", "新余市", "鹰潭市", "赣州市", "吉安市", "宜春市", "抚州市", "上饶市"},
            {"山东省", "济南市", "青岛市", "淄博市", "枣庄市", "东营市", "烟台市", "潍坊市", "济宁市", "泰安市", "威海市", "日照市", "临沂市", "德州市", "聊城市", "滨州市", "菏泽市"},
            {"河南省", "郑州市", "开封市", "洛阳市", "平顶山市", "安阳市", "鹤壁市", "新乡市", "焦作市", "濮阳市", "许昌市", "漯河市", "三门峡市", "南阳市", "商丘市", "信阳市", "周口市", "驻马店市", "济源市"},
            {"湖北省", "武汉市", "黄石市", "十堰市", "宜昌市", "襄阳市", "鄂州市", "荆门市", "孝感市", "荆州市", "黄冈市", "咸宁市", "随州市", "恩施土家族苗族自治州", "仙桃市", "潜江市", "天门市", "神农架林区"},
            {"湖南省", "长沙市", "株洲市", "湘潭市", "衡阳市", "邵阳市", "岳阳市", "常德市", "张家界市", "益阳市", "郴州市", "永州市", "怀化市", "娄底市", "湘西土家族苗族自治州"},
            {"广东省", "广州市", "韶关市", "深圳市", "珠海市", "汕头市", "佛山市", "江门市", "湛江市", "茂名市", "肇庆市", "惠州市", "梅州市", "汕尾市", "河源市", "阳江市", "清远市", "东莞市", "中山市", "潮州市", "揭阳市", "云浮市"},
            {"广西壮族自治区", "南宁市", "柳州市", "桂林市", "梧州市", "北海市", "防城港市", "钦州市", "贵港市", "玉林市", "百色市", "贺州市", "河池市", "来宾市", "崇左市"},
            {"海南省", "海口市", "三亚市", "三沙市", "儋州市"},
            {"四川省", "成都市", "自贡市", "攀枝花市", "泸州市", "德阳市", "绵阳市", "广元市", "遂宁市", "内江市", "乐山市", "南充市", "眉山市", "宜宾市", "广安市", "达州市", "雅安市", "巴中市", "资阳市", "阿坝藏族羌族自治州", "甘孜藏族自治州", "凉山彝族自治州"},
            {"贵州省", "贵阳市", "六盘水市", "遵义市", "安顺市", "毕节市", "铜仁市", "黔西南布依族苗族自治州", "黔东南苗族侗族自治州", "黔南布依族苗族自治州"},
            {"云南省", "昆明市", "曲靖市", "玉溪市", "保山市", "昭通市", "丽江市", "普洱市", "临沧市", "楚雄彝族自治州", "红河哈尼族彝族自治州", "文山壮族苗族自治州", "西双版纳傣族自治州", "大理白族自治州", "德宏傣族景颇族自治州", "怒江傈僳族自治州", "迪庆藏族自治州"},
            {"西藏自治区", "拉萨市", "日喀则市", "昌都市", "林芝市", "山南市", "那曲市", "阿里地区"},
            {"陕西省", "西安市", "铜川市", "宝鸡市", "咸阳市", "渭南市", "延安市", "汉中市", "榆林市", "安康市", "商洛市"},
            {"甘肃省", "兰州市", "嘉峪关市", "金昌市", "白银市", "天水市", "武威市", "张掖市", "平凉市", "酒泉市", "庆阳市", "定西市", "陇南市", "临夏回族自治州", "甘南藏族自治州"},
            {"青海省", "西宁市", "海东市", "海北藏族自治州", "黄南藏族自治州", "海南藏族自治州", "果洛藏族自治州", "玉树藏族自治州", "海西蒙古族藏族自治州"},
            {"宁夏回族自治区", "银川市", "石嘴山市", "吴忠市", "固原市", "中卫市"},
            {"新疆维吾尔自治区", "乌鲁木齐市", "克拉玛依市", "吐鲁番市", "哈密市", "昌吉回族自治州", "博尔塔拉蒙古自治州", "巴音郭楞蒙古自治州", "阿克苏地区", "克孜勒苏柯尔克孜自治州", "喀什地区", "和田地区", "伊犁哈萨克自治州", "塔城地区", "阿勒泰地区"},
            {"全国概要图", "全国概要图"},
            {"北京市", "北京市"},
            {"天津市", "天津市"},
            {"上海市", "上海市"},
            {"重庆市", "重庆市"},
            {"香港特别行政区", "香港特别行政区"},
            {"澳门特别行政区", "澳门特别行政区"},
    };

    private OfflineMapDownloadListener listener;
    private OfflineLoadedListener loadedListener;
    private final File dir;
    private final ArrayList<OfflineMapProvince> provinces = new ArrayList<>();
    private final List<OfflineMapCity> queue = new ArrayList<>();
    private OfflineMapCity active;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        String sdcardDir = MapsInitializer.sdcardDir;
        dir = sdcardDir == null || sdcardDir.isEmpty() ? new File(context.getFilesDir(), "offlinemap") : new File(sdcardDir);
        for (String[] region : REGIONS) {
            OfflineMapProvince province = new OfflineMapProvince();
            province.setProvinceName(region[0]);
            ArrayList<OfflineMapCity> cities = new ArrayList<>();
            for (String name : Arrays.copyOfRange(region, 1, region.length)) {
                OfflineMapCity city = new OfflineMapCity();
                city.setCity(name);
                city.setSize(PACKAGE_SIZE);
                long have = part(name).length();
                if (file(name).exists()) {
                    set(city, SUCCESS, 100);
                } else if (have > 0) {
                    set(city, PAUSE, (int) (have * 100 / PACKAGE_SIZE));
                } else {
                    set(city, NOT_LOADED, 0);
                }
                cities.add(city);
            }
            province.setCityList(cities);
            provinces.add(province);
        }
    }

    public void setOnOfflineLoadedListener(OfflineLoadedListener listener) {
        loadedListener = listener;
        if (listener != null) {
            listener.onVerifyComplete();
        }
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return new ArrayList<>(provinces);
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> done = new ArrayList<>();
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (city.getState() == SUCCESS) {
                    done.add(city);
                }
            }
        }
        return done;
    }

    public OfflineMapCity getItemByCityName(String cityName) {
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (city.getCity().equals(cityName)) {
                    return city;
                }
            }
        }
        return null;
    }

    public void downloadByCityName(String cityName) throws AMapException {
        OfflineMapCity city = getItemByCityName(cityName);
        if (city == null) {
            throw new AMapException("无此城市的离线地图: " + cityName);
        }
        enqueue(city);
    }

    public void downloadByProvinceName(String provinceName) throws AMapException {
        for (OfflineMapProvince province : provinces) {
            if (province.getProvinceName().equals(provinceName)) {
                for (OfflineMapCity city : province.getCityList()) {
                    enqueue(city);
                }
                return;
            }
        }
        throw new AMapException("无此省份的离线地图: " + provinceName);
    }

    /** The package on disk is the one a new download would write, so there is never a newer one. */
    public void updateOfflineCityByName(String cityName) throws AMapException {
        if (getItemByCityName(cityName) == null) {
            throw new AMapException("无此城市的离线地图: " + cityName);
        }
        if (listener != null) {
            listener.onCheckUpdate(false, cityName);
        }
    }

    public void remove(String name) {
        OfflineMapCity city = getItemByCityName(name);
        if (city == null || city.getState() == NOT_LOADED) {
            if (listener != null) {
                listener.onRemove(false, name, "not downloaded");
            }
            return;
        }
        queue.remove(city);
        if (city == active) {
            handler.removeCallbacks(step);
            active = null;
        }
        file(name).delete();
        part(name).delete();
        set(city, NOT_LOADED, 0);
        if (listener != null) {
            listener.onRemove(true, name, "");
        }
        startNext();
    }

    /** Pauses the city being downloaded; the part written so far is kept. */
    public void pause() {
        if (active != null) {
            handler.removeCallbacks(step);
            OfflineMapCity city = active;
            active = null;
            report(city, PAUSE, city.getcompleteCode());
        }
    }

    /** Stops the download under way and the waiting ones (the part written so far is kept) and lets go of the listener. */
    public void destroy() {
        handler.removeCallbacks(step);
        queue.clear();
        active = null;
        listener = null;
    }

    /** Starts the next waiting city if none is being downloaded. */
    public void restart() {
        startNext();
    }

    private void enqueue(OfflineMapCity city) {
        if (city == active || queue.contains(city) || city.getState() == SUCCESS) {
            return;
        }
        queue.add(city);
        report(city, WAITING, city.getcompleteCode());
        startNext();
    }

    private void startNext() {
        if (active == null && !queue.isEmpty()) {
            active = queue.remove(0);
            handler.postDelayed(step, STEP_MS);
        }
    }

    /** Writes one chunk of the active city's package; the last chunk is followed by unzip and success. */
    private void step() {
        OfflineMapCity city = active;
        if (city == null) {
            return;
        }
        File part = part(city.getCity());
        try {
            dir.mkdirs();
            long have = part.length();
            int n = (int) Math.min(CHUNK, PACKAGE_SIZE - have);
            byte[] chunk = new byte[n];
            byte[] name = (city.getCity() + "\n").getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < n; i++) {
                chunk[i] = name[(int) ((have + i) % name.length)];
            }
            try (FileOutputStream out = new FileOutputStream(part, true)) {
                out.write(chunk);
            }
            have += n;
            if (have < PACKAGE_SIZE) {
                report(city, LOADING, (int) (have * 100 / PACKAGE_SIZE));
                handler.postDelayed(step, STEP_MS);
                return;
            }
            report(city, UNZIP, 100);
            if (!part.renameTo(file(city.getCity()))) {
                throw new IOException("cannot move " + part);
            }
            active = null;
            report(city, SUCCESS, 100);
        } catch (IOException e) {
            active = null;
            part.delete();
            report(city, ERROR, 0);
        }
        startNext();
    }

    private void report(OfflineMapCity city, int state, int completeCode) {
        set(city, state, completeCode);
        if (listener != null) {
            listener.onDownload(state, completeCode, city.getCity());
        }
    }

    private static void set(OfflineMapCity city, int state, int completeCode) {
        city.setState(state);
        city.setCompleteCode(completeCode);
    }

    private File file(String city) {
        return new File(dir, city + ".dat");
    }

    private File part(String city) {
        return new File(dir, city + ".dat.part");
    }

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        /** Default so listeners written for the older SDK (onDownload only) still compile. */
        default void onCheckUpdate(boolean hasNew, String name) {
        }

        /** Default so listeners written for the older SDK (onDownload only) still compile. */
        default void onRemove(boolean success, String name, String describe) {
        }
    }

    public interface OfflineLoadedListener {
        void onVerifyComplete();
    }
}
