package cc.ralnenex.mobile2;

class MapDownloadTask {
    final int provinceIndex;
    final int cityIndex;
    final String cityName;

    MapDownloadTask(int provinceIndex, int cityIndex, String cityName) {
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        this.cityName = cityName;
    }

    // One queued offline map download: the group and child of the entry in cityMap, and its name.
    int getProvinceIndex() {
        return provinceIndex;
    }

    int getCityIndex() {
        return cityIndex;
    }

    String getCityName() {
        return cityName;
    }
}
