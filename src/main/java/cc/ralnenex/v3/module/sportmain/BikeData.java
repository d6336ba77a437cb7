/*
 * Keeps the user's bikes in memory together with the index of the selected bike. It answers
 * questions about the selected bike and returns default values when nothing is selected. The index
 * -100 means no selection. setBikeList, addNewBike, deleteBike, resetCurrentBike and the forward
 * and backward methods move the index, and the getCurrent methods read the bike at that index.
 * When a list is set, the selection is restored through BikeBiz, and saveCurrentSelectedBike
 * passes it back. Binding a device changes a bike's stored sensor id and saves the bike. Event
 * handlers patch or remove bikes by service id.
 */
package cc.ralnenex.v3.module.sportmain;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.Device;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.repository.bike.BikeRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class BikeData {

    /**
     * Picture categories chosen by getCurrentBikeImageType.
     */
    public enum BikeImageType{
        NONE,
        NORMAL1,
        NORMAL2,
        NORMAL3,
        NORMAL4,
        R1,
        EF1,
        EC1
    }

    /**
     * getBikeList returns this live list, so changes a caller makes to it also change the
     * selection bookkeeping here.
     */
    List<DbBike> bikeList = new ArrayList<>();
    /**
     * -100 means nothing is selected. Any valid selection must be at least 0 and less than the
     * list size.
     */
    int currentSelectedIndex = -100;

    public boolean reload;

    public List<DbBike> getBikeList() {
        return bikeList;
    }

    public boolean isEmptyBike(){
        return bikeList == null || bikeList.size() == 0;
    }

    /**
     * The entries are copied into the owned list. The index is reset first, so an empty or null
     * input leaves it at -100. A non-empty input gets the stored selection, or 0 if none is
     * stored.
     */
    public void setBikeList(List<DbBike> bikeList) {
        this.bikeList.clear();
        this.currentSelectedIndex = -100;//每次设置前清空索引
        if(bikeList!=null && bikeList.size()>0){
            this.bikeList.addAll(bikeList);
            this.currentSelectedIndex=getSelectedBike();
        }
        MyLogger.d("my_ble","设置选中的序号，setBikeList："+currentSelectedIndex);
    }

    /**
     * 获得当前自行车索引
     * @return
     */
    public int getCurrentSelectedIndex() {
        return currentSelectedIndex;
    }

    /**
     * A value outside 0..size-1 is ignored, and the previous selection is kept.
     */
    public void setCurrentSelectedIndex(int currentSelectedIndex) {
        MyLogger.d("my_ble","设置选中的序号，setCurrentSelectedIndex:"+currentSelectedIndex);
        if(currentSelectedIndex>=0 && currentSelectedIndex < this.bikeList.size()){
            this.currentSelectedIndex = currentSelectedIndex;
        }
    }

    /**
     * The guard checks only for an empty list and a negative index. The index must already be less
     * than the size, and the methods that change it keep it that way.
     */
    public int getCurrentBikeServiceId(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getService_id();
        }else{
            return -1;
        }
    }

    public String getCurrentBikeName(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getName();
        }else{
            return "";
        }
    }

    public String getCurrentBikeImagePath(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getImage_path();
        }else{
            return "";
        }
    }

    public double getCurrentBikeDistance(){
        double distance = 0;
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            distance = bikeList.get(currentSelectedIndex).getDistance();
            // The stored value is passed through Utils.decimal with 2 as the precision argument. 0
            // is returned when nothing is selected.
            distance = Utils.decimal(distance,2);
        }

        return distance;
    }

    public double getCurrentAllDistance(){
        double AllDistance = 0;
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            AllDistance = bikeList.get(currentSelectedIndex).getAllDistance();
            AllDistance = Utils.decimal(AllDistance,2);
        }

        return AllDistance;
    }

    public double getCurrentMonthDistance(){
        double monthDistance = 0;
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            monthDistance = bikeList.get(currentSelectedIndex).getMonthDistance();
            monthDistance = Utils.decimal(monthDistance,2);
        }

        return monthDistance;
    }

    public double getCurrentLastDistance(){
        double monthDistance = 0;
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            monthDistance = bikeList.get(currentSelectedIndex).getLastDistance();
            monthDistance = Utils.decimal(monthDistance,2);
        }

        return monthDistance;
    }

    public String getCurrentBikeDescription(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getDescription();
        }else{
            return "";
        }
    }

    public int getCurrentBikeType(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getType();
        }else{
            return 0;
        }
    }

    public String getCurrentBikeTypes(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getTypes();
        }else{
            return "";
        }
    }

    public int getCurrentBikeBrandId(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getBrand_id();
        }else{
            return 0;
        }
    }

    public String getCurrentBikeRearWheelPerimeter(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getRear_wheel_perimeter();
        }else{
            return "";
        }
    }

    /**
     * Reads the same image_path field as getCurrentBikeImagePath, but returns null instead of an
     * empty string when nothing is selected.
     */
    public String getCurrentBikeLogoPath(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getImage_path();
        }else{
            return null;
        }
    }

    public String getCurrentTypeImagePath(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getType_image_path();
        }else{
            return null;
        }
    }

    public int getCurrentBikeCscDeviceId(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getSpdcsc_device_id();
        }else{
            return 0;
        }
    }

    public int getCurrentBikePowerDeviceId(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getPower_device_id();
        }else{
            return 0;
        }
    }

    public String getCurrentBikeVin(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getVin();
        }else{
            return null;
        }
    }

    public String getCurrentBikeIMEI(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getImei();
        }else{
            return null;
        }
    }

    public String getCurrentBikeModel(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return bikeList.get(currentSelectedIndex).getModel();
        }else{
            return null;
        }
    }

    public DbBike getCurrentBike(){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            return this.bikeList.get(currentSelectedIndex);
        }else{
            return null;
        }
    }

    /**
     * The caller must make sure a bike is selected. This method has no guard, so with the -100
     * index the get call throws IndexOutOfBoundsException.
     */
    public boolean isQicycleBLE1(){
        return "EC1".equals(bikeList.get(currentSelectedIndex).getModel()) ||
                "EF1".equals(bikeList.get(currentSelectedIndex).getModel()) ||
                "EF2".equals(bikeList.get(currentSelectedIndex).getModel()) ||
                "EC2".equals(bikeList.get(currentSelectedIndex).getModel());
    }

    /**
     * Only computes the next index, clamped to the last one, and does not change the selection.
     * For example, with size 3 and index 2, it returns 2.
     */
    public int getNextBikeIndex(){
        int index = currentSelectedIndex+1;
        if(index >= bikeList.size()){
            index = index-1;
        }
        return index;
    }

    public int getPreBikeIndex(){
        int index = currentSelectedIndex-1;
        if(index<0){
            index = 0;
        }
        return index;
    }

    /**
     * Unlike getNextBikeIndex, this moves the selection itself. It stops at the last bike, and on
     * an empty list it leaves the index at -1.
     */
    public int getForwardIndex(){//前进
        if(currentSelectedIndex >= bikeList.size()-1){
            currentSelectedIndex = bikeList.size()-1;
        }else{
            currentSelectedIndex++;
        }
        return currentSelectedIndex;
    }


    /**
     * Moves the selection back by one, but never below 0. A -100 index is left unchanged.
     */
    public int getBackwardIndex(){//后退
        if(currentSelectedIndex > 0){
            currentSelectedIndex--;
        }
        return currentSelectedIndex;
    }

    /**
     * 当前自行车设置为选中
     */
    public void saveCurrentSelectedBike(){
        // Does nothing unless the index is in range.
        if(currentSelectedIndex>=0 && currentSelectedIndex<this.bikeList.size()){
            BikeBiz.setSelBike(bikeList.get(currentSelectedIndex));
        }
    }

    public boolean currentBikeIsFirst(){
        return bikeList.size()>0 && currentSelectedIndex == 0;
    }

    public boolean currentBikeIsLast(){
        return bikeList.size()>0 && currentSelectedIndex == bikeList.size()-1;
    }

    /**
     * EF1, R1 and EC1 are checked in that order, before the type code. Type codes 1 to 4 map to
     * NORMAL1 to NORMAL4, and any other code falls back to NORMAL1. Only emptiness is checked, so
     * the index must be valid.
     */
    public BikeImageType getCurrentBikeImageType(){
        BikeImageType imageType = BikeImageType.NONE;
        if(bikeList.size()>0){
            if(bikeList.get(currentSelectedIndex).isEF1()){
                imageType = BikeImageType.EF1;
            }else if(bikeList.get(currentSelectedIndex).isR1()){
                imageType = BikeImageType.R1;
            }else if(bikeList.get(currentSelectedIndex).isEC1()){
                imageType = BikeImageType.EC1;
            }else{
                switch (bikeList.get(currentSelectedIndex).getType()){
                    case 1:
                        imageType = BikeImageType.NORMAL1;
                        break;
                    case 2:
                        imageType = BikeImageType.NORMAL2;
                        break;
                    case 3:
                        imageType = BikeImageType.NORMAL3;
                        break;
                    case 4:
                        imageType = BikeImageType.NORMAL4;
                        break;
                    default:
                        imageType = BikeImageType.NORMAL1;
                        break;
                }
            }

        }
        return imageType;
    }

    /**
     * 获取当前选中的自行车索引值
     * @return
     */
    public int getSelectedBike(){
        // A negative result from BikeBiz means no stored selection, and it falls back to the first
        // bike.
        int sel= BikeBiz.getSelBikeIndex(bikeList);
        return sel<0?0:sel;
    }

    /**
     * 给当前自行车绑定蓝牙功率设备
     * @param device
     * @param bind
     */
    public void bindBlePowerDeviceToCurrentBike(Device device, boolean bind){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            DbBike bike = bikeList.get(currentSelectedIndex);
            // Bikes for which isQicycleBLE is true are not changed. The unbind cleanup below still
            // runs for them.
            if(!bike.isQicycleBLE()){
                bike.setPower_device_id(bind?device.getId():0);
                // After the id is set, the cached Device object is reloaded from the LitePal
                // store, or cleared when the id is 0.
                if(bike.getPower_device_id()>0){
                    bike.powerDevcie = DataSupport.find(Device.class,bike.getPower_device_id());
                }else{
                    bike.powerDevcie = null;
                }

                bike.save();
            }

            //检查蓝牙设备是否被占用，未占用则删除。
            if(bind == false){
                // Only the bikes in this in-memory list are checked for the device id. The device
                // row is deleted as soon as none of them still refers to it.
                boolean exist = false;
                for(DbBike temp:this.bikeList){
                    if(temp.getPower_device_id() == device.getId()){
                        exist = true;
                        break;
                    }
                }
                if(!exist){
                    device.delete();
                }
            }
        }
    }

    /**
     * Works the same way as bindBlePowerDeviceToCurrentBike, but uses the speed/cadence device id
     * and the cscDevice field.
     */
    public void bindBleCscDeviceToCurrentBike(Device device, boolean bind){
        if(bikeList.size()>0 && currentSelectedIndex>=0){
            DbBike bike = bikeList.get(currentSelectedIndex);
            if(!bike.isQicycleBLE()){
                bike.setSpdcsc_device_id(bind?device.getId():0);
                if(bike.getSpdcsc_device_id()>0){
                    bike.cscDevice = DataSupport.find(Device.class,bike.getSpdcsc_device_id());
                }else{
                    bike.cscDevice = null;
                }

                bike.save();
            }

            //检查蓝牙设备是否被占用，未占用则删除。
            if(bind == false){
                boolean exist = false;
                for(DbBike temp:this.bikeList){
                    if(temp.getSpdcsc_device_id() == device.getId()){
                        exist = true;
                        break;
                    }
                }
                if(!exist){
                    device.delete();
                }
            }
        }
    }

    public void addBike(BikeEvent bike){

    }

    /**
     * Every bike whose service id matches is changed in memory only; nothing is saved here.
     * bikeType must be a numeric string, or Integer.parseInt throws NumberFormatException.
     */
    public void updateBike(BikeEvent event) {
        for(int i=0;i<this.bikeList.size();i++){
            DbBike bike = this.bikeList.get(i);
            if(event.id == bike.getService_id()){
                bike.setType(Integer.parseInt(event.bikeType));
                bike.setDescription(event.description);
                bike.setRear_wheel_perimeter(event.wheelPerimeter+"");
            }
        }
    }

    public void deleteBike(BikeEvent event){
        for(int i=0;i<this.bikeList.size();i++){
            DbBike bike = this.bikeList.get(i);
            if(event.id == bike.getService_id()){
                this.bikeList.remove(bike);
                // Keeps the selection on the same bike when an earlier bike is removed. If the
                // selected bike itself is removed, the selection moves to the bike before it, or
                // to 0. For example, with 3 bikes and selection 2, removing index 0 gives 1.
                // Removing the last remaining bike resets the index to -100.
                if(this.bikeList.size()>0){
                    if(this.currentSelectedIndex == i){
                        this.currentSelectedIndex--;
                    }else if(this.currentSelectedIndex>i){
                        this.currentSelectedIndex--;
                    }

                    if(this.currentSelectedIndex<0){
                        this.currentSelectedIndex = 0;
                    }
                }else{
                    this.currentSelectedIndex = -100;
                }
            }
        }
    }

    /**
     * 添加车辆
     * @param bike
     */
    public void addNewBike(DbBike bike){
        // A null bike is ignored. The first bike added is selected at index 0. Bikes for which
        // isQicycleBLE, isR1c or isQicycleXC650 is true are placed by sorted position, and all
        // others go at the end. In each case the new bike becomes the selection.
        if(bike!=null){
            if(this.bikeList.size() == 0){
                this.bikeList.add(bike);
                setCurrentSelectedIndex(0);
            }else{
                if(bike.isQicycleBLE() || bike.isR1c() || bike.isQicycleXC650() ){
                    int index=insetByKey(this.bikeList,bike);
                    setCurrentSelectedIndex(index);
                }else{
                    this.bikeList.add(bike);
                    setCurrentSelectedIndex(this.bikeList.size()-1);
                }
            }
        }
    }

    /**
     * Changes the list that is passed in: it appends the bike and sorts with
     * BikeBiz.sortQicycleBike. It then finds the new bike by reference (==), not by equals, and
     * returns the bike's position after sorting.
     */
    public static int insetByKey(List<DbBike> dbBks, DbBike insertBike ){
        dbBks.add(insertBike);
        BikeBiz.sortQicycleBike(dbBks);
        int index=0;

        for (int i = 0; i < dbBks.size(); i++) {
            if (dbBks.get(i)==insertBike){
                index=i;
            }
        }
        return index;
    }

    /**
     * 编辑车辆
     * @param bike
     */
    public void editBike(DbBike bike){
        // Only the first bike with a matching service id is updated, and only in memory. The owner
        // is set to User.single. Device ids, IMEI, brand and the per-period distances are not
        // copied.
        if(bike!=null){
            for(DbBike temp:this.bikeList){
                if(temp.getService_id() == bike.getService_id()){
                    temp.setCurrent_user_id(User.single.getId());
                    temp.setService_id(bike.getService_id());
                    temp.setDescription(bike.getDescription());
                    temp.setDistance(bike.getDistance());
                    temp.setHeight(bike.getHeight());
                    temp.setImage_path(bike.getImage_path());
                    temp.setName(bike.getName());
                    temp.setSportstime(bike.getSportstime());
                    temp.setSportTime(bike.getSportTime());
                    temp.setThumbnailHeight(bike.getThumbnailHeight());
                    temp.setThumbnailWidth(bike.getThumbnailWidth());
                    temp.setWidth(bike.getWidth());
                    temp.setType(bike.getType());
                    temp.setMark(bike.getMark());
                    temp.setRear_wheel_perimeter(bike.getRear_wheel_perimeter());
                    temp.setVin(bike.getVin());
                    temp.setModel(bike.getModel());
                    temp.setType_image_path(bike.getType_image_path());
                    temp.setTypes(bike.getTypes());
                    break;
                }
            }
        }

    }

    /**
     * EDIT selects the bike with the given service id and keeps the old selection if that id is
     * not found. ADD selects the last bike, so the new bike must already have been appended. Any
     * other load type leaves the selection unchanged.
     */
    public void resetCurrentBike(int bikeId, BikeRepository.LoadType loadType){
        if(isEmptyBike()){
            return;
        }
        int index = 0;
        switch (loadType){
            case EDIT:
                index = findBikeIndex(bikeId);
                if(index>=0){
                    currentSelectedIndex = index;
                }
                break;
            case ADD:
                currentSelectedIndex = bikeList.size()-1;
                break;
        }
    }

    /**
     * Returns the first match. If nothing matches it returns -100, the same value used for no
     * selection, so callers test for a result of at least 0.
     */
    public int findBikeIndex(int bikeId){
        int count = bikeList.size();
        for(int i=0;i<count;i++){
            if(bikeList.get(i).getService_id() == bikeId){
                return i;
            }
        }

        return -100;
    }
}
