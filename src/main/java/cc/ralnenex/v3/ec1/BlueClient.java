/*
 * Sends commands and file-transfer bytes to one connected BLE device through the FastBle
 * BleManager. There are two send paths: write and writeFile pass data through CRCUtil.addCRC and
 * Slip.encode, record the result in static fields, and issue a single BLE write at once.
 * writeByteForEF1 and writeReportPacket instead queue EF1Packet objects, and processWriting sends
 * these one at a time, starting the next one from each write callback. The shared instance holds
 * the target device, that queue, the packet in flight and the sequence counter, so setBleDevice
 * has to be called before anything is sent. The many command helpers only build a prefix plus
 * payload and hand it to one of these paths.
 */
package cc.ralnenex.v3.ec1;

import android.os.Environment;
import android.util.Log;

import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.ef1.EF1Packet;

import com.blankj.utilcode.util.ConvertUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

/**
 * A lazily created shared instance; the static last-frame fields and the per-instance queue are
 * all accessed through getInstance.
 */
public class BlueClient {
    public static final String characterUUID="";
    public static final String sendFileUUID="";
    public static final String serviceUUID="";
    public static final String dfuServer="";
    public static final String dfuIndicate="";
    public static final String BASICUUID="";
    public static final String STR_GOOWI_BLELINK_SERVICE="";
    public static final String STR_GOOWI_BLELINK_NOTIFY="";
    public static final String STR_GOOWI_BLELINK_INDICATE="";
    public static final String STR_GOOWI_BLELINK_WRITE="";
    public static final String STR_GOOWI_BLELINK_COMMAND="";

    public static final String CONTINUE_CLIENT ="0000";
    public static final String STOP_CLIENT ="0001";
    public static final String AGAIN_LAST_CLIENT ="0002";
    public static final String AGAIN_CLIENT ="0003";
    public static final String GET_RESULT ="";
    public static final String MAX_UNIT ="MTU：Maximum transmission unit";

    /**
     * Hold the CRC-appended frame and the SLIP-encoded frame from the most recent write or
     * writeFile call; each call overwrites both.
     */
    public static byte[] lastCrcData;
    public static byte[] lastSlipData;

    // UART值通信包起始标志
    public static final byte PACKET_STATUS_START = 0x22;

    // UART值通信包传输完成标志
    public static final byte PACKET_STATUS_COMPLETE = 0x33;

    // UART值通信包ACK确认标志
    public static final byte PACKET_STATUS_ACK = 0x55;

    // UART值通信包NAK确认标志
    public static final byte PACKET_STATUS_NAK = 0x44;


    /**
     * Resolved once, when the class loads, from the external storage root; the PATH_ constants
     * below are built on it.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    public static final String PATH_EC1L = PATH + "";
    public static final String PATH_EC2_CAN = PATH + "";
    public static final String PATH_EC2_UART = PATH + "";
    public static final String PATH_EF1 = PATH + "";
    public static final String PATH_EF2 = PATH + "";
    public static final String PATH_BMS = PATH + "";
    public static final String PATH_MC = PATH + "";
    public static final String PATH_PMS = PATH + "";
    public static final String PATH_EXPLAIN = PATH + "explain.txt";

    //-------------安装包链接地址------------
    public static final String DOWN_EC1L = "http://firmware.example/bike/EC1L_SVN682_20200402_nrf52832_app_OTA.zip";
    public static final String DOWN_EC2_CAN = "http://firmware.example/bike/EC2_CAN_R950_20210322_nrf52832_app_OTA.zip";
    public static final String DOWN_EC2_UART = "http://firmware.example/bike/EC2_UART_R968_20210422_nrf52832_app_OTA.zip";
    public static final String DOWN_EF1 = "http://firmware.example/bike/EF1_r695_20200403_nrf52840_app_OTA.zip";
    public static final String DOWN_EF2 = "http://firmware.example/bike/EF1_UART_R966_20210422_nrf52840_app_OTA.zip";
    public static final String DOWN_BMS = "http://firmware.example/bike/bms_1_3_ff_ff_ff_ota.bin";
    public static final String DOWN_MC = "http://firmware.example/bike/mc_3_3_ff_ff_ff_ota.bin";
    public static final String DOWN_PMS = "http://firmware.example/bike/pms_5_3_ff_ff_ff_ota.bin";
    public static final String DOWN_EXPLAIN = "http://firmware.example/bike/explain.txt";


    private static BlueClient blueClient;

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    /**
     * Creates the instance on its first call and returns that same object after that, so every
     * caller shares one device, queue and sequence counter.
     */
    public static BlueClient getInstance(){
        if(null==blueClient)
            blueClient = new BlueClient();
        return blueClient;
    }

    private BleDevice bleDevice;

    /**
     * Every send method passes this device to BleManager, so it must be set before any write is
     * issued.
     */
    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }
    /**
     * Issues one write at once with its own callback; it does not go through the EF1 queue, so it
     * can interleave with queued packets.
     */
    public void writeByteFile(byte[] data){
        BleManager.getInstance().write(
                bleDevice,
                "",
                "",
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i("","");

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.i("",""+exception.getDescription());

                    }

                }

        );
    }
    /**
     * Writes straight to BlueServer's service and characteristic; success and failure are only
     * logged, and nothing is retried.
     */
    private void writeByte(byte[] data){
        BleManager.getInstance().write(
                bleDevice,
                BlueServer.serviceUUID,
                BlueServer.characterUUID,
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        Log.i("","" + justWrite.toString());
                        MyLogger.d("" ,"蓝牙发送成功：" + ConvertUtils.bytes2HexString(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.i("","");
                        MyLogger.d("" ,"蓝牙发送失败：" + exception.getDescription());
                    }

                }

        );
    }

    /**
     * A 20-byte slice fits a single write at the default BLE MTU of 23 bytes minus the 3-byte ATT
     * header.
     */
    private final int MAX_BLE_UART_PACKET_SIZE = 20;
    /**
     * Upper bound on one framed chunk; each chunk gets its own start packet, complete packet and
     * sequence number.
     */
    private final int MAX_BLE_LINK_PACKET_SIZE = 2000;
    /**
     * Goes up by one per chunk; as a short it wraps from 32767 to -32768.
     */
    private short mSequenceNo = 1;

    /**
     * FIFO of packets waiting to be written; processWriting removes them in insertion order.
     */
    private Queue<EF1Packet> mWritingQueue = new LinkedList<>();
    /**
     * Non-null while a write is in flight; the write callbacks set it back to null, and that
     * reopens the queue.
     */
    private EF1Packet mCurrentWriting;

    /**
     * Drops everything queued and forgets the packet in flight; a callback still pending for that
     * write will call processWriting again, and it will then find the queue empty.
     */
    public void clearSendData() {
        mWritingQueue.clear();
        mCurrentWriting = null;
    }

    /**
     * Frames data into chunks of at most 2000 bytes. Each chunk becomes a start packet, then
     * slices of up to 20 bytes, then a complete packet. Example: 2045 bytes gives chunk 1 with
     * 2000 bytes (100 slices) and chunk 2 with 45 bytes (slices of 20, 20 and 5), which is 105
     * packets in all.
     */
    public void writeByteForEF1(byte[] data){
        synchronized (mWritingQueue) {
            // Empty input still runs the outer loop once: it queues a start packet, one
            // zero-length slice and a complete packet, and uses up one sequence number.
            int remainLength = data.length;
            int sendSize;
            do {
                sendSize = remainLength < MAX_BLE_LINK_PACKET_SIZE ? remainLength : MAX_BLE_LINK_PACKET_SIZE;
                byte[] sendData = new byte[sendSize];
                // The offset data.length - remainLength moves forward by each chunk size; with
                // 2045 bytes the chunks start at 0 and then 2000.
                System.arraycopy(data, data.length - remainLength, sendData, 0, sendSize);

                // 生成通信包头部
                EF1Packet ef1Packet = new EF1Packet(mSequenceNo, sendSize,buildPacketStatus(mSequenceNo, sendSize, PACKET_STATUS_START), "");
                mWritingQueue.add(ef1Packet);

                // 数据分包
                int packCount = sendSize;
                do {
                    // Same slicing as the chunk loop: the offset sendData.length - packCount steps
                    // through the chunk 20 bytes at a time.
                    int packetSize = packCount < MAX_BLE_UART_PACKET_SIZE ? packCount : MAX_BLE_UART_PACKET_SIZE;
                    byte[] packet = new byte[packetSize];
                    System.arraycopy(sendData, sendData.length - packCount, packet, 0, packetSize);
                    ef1Packet = new EF1Packet(mSequenceNo, packetSize, packet, "");
                    mWritingQueue.add(ef1Packet);
                    packCount -= packetSize;
                } while (packCount > 0);

                // 生成通信包尾部
                ef1Packet = new EF1Packet(mSequenceNo, sendData.length, buildPacketStatus(mSequenceNo, sendData.length, PACKET_STATUS_COMPLETE), "");
                // The trailer carries the full chunk length, not the length of the last slice.
                mWritingQueue.add(ef1Packet);

                // 更新序号
                mSequenceNo++;
                // The sequence number is bumped before this, so every chunk's header, slices and
                // trailer share one number and the next chunk gets the following one.
                remainLength -= sendSize;
            } while (remainLength > 0);
        }
        // Called outside the lock; if a write is already in flight, this returns and the packets
        // wait for its callback.
        processWriting();
    }

    /**
     * Sends at most one packet per call. Each write callback, on success or failure, clears
     * mCurrentWriting and calls this again, so the queue drains one packet per completed write. A
     * failed packet is logged and dropped, not retried.
     */
    private void processWriting(){
        if(mCurrentWriting == null){
            if(!mWritingQueue.isEmpty()){
                // Taken off the queue before writing, so a concurrent call sees a non-null
                // mCurrentWriting and backs off.
                mCurrentWriting = mWritingQueue.remove();
                if("".equals(mCurrentWriting.getCharacteristicUuid())){
                    BleManager.getInstance().write(
                            bleDevice,
                            "",
                            "",
                            mCurrentWriting.getData(),
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    MyLogger.d("" ,"蓝牙发送成功：" + ConvertUtils.bytes2HexString(justWrite));
                                    // Clearing before recursing is needed: otherwise
                                    // processWriting would see a write still in flight and stop
                                    // draining the queue.
                                    mCurrentWriting = null;
                                    processWriting();
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    MyLogger.d("" ,"蓝牙发送失败：" + exception.getDescription());
                                    mCurrentWriting = null;
                                    processWriting();
                                }

                            });
                }else if("".equals(mCurrentWriting.getCharacteristicUuid())) {
                    BleManager.getInstance().write(
                            bleDevice,
                            "",
                            "",
                            mCurrentWriting.getData(),
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    MyLogger.d("" ,"蓝牙发送成功：" + ConvertUtils.bytes2HexString(justWrite));
                                    mCurrentWriting = null;
                                    processWriting();
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    MyLogger.d("" ,"蓝牙发送失败：" + exception.getDescription());
                                    mCurrentWriting = null;
                                    processWriting();
                                }

                            });

                }
            }else{
                MyLogger.d("test_synch", "没有数据要写了");
            }
        }else{
            // Reached when a send is requested while a write is pending; the queued packet goes
            // out once that write's callback fires.
            MyLogger.d("test_synch", "当前有任务在执行,等待完成:" + mCurrentWriting);
        }
    }

    //0x22-start, 0x33-complete, 0x44-NAK, 0x55-ACK
    private byte[] buildPacketStatus(int sequence, int packetLen, byte status){
        // A start status gets the header layout; complete, NAK and ACK all share the other layout.
        if(status == PACKET_STATUS_START){
            byte[] result = new byte[]{
            };
            return result;
        }else{
            byte[] result = new byte[]{
            };
            return result;
        }
    }

    //0x22-start, 0x33-complete, 0x44-NAK, 0x55-ACK
    public void writeReportPacket(int sequence, int packetLen, byte status){

        // Queues one status packet behind whatever is already pending, so it is written only after
        // earlier chunks finish.
        EF1Packet ef1Packet = new EF1Packet(sequence, packetLen, buildPacketStatus(sequence, packetLen, status), "");
        mWritingQueue.add(ef1Packet);

        processWriting();
    }


    /**
     * Builds the same frame as write, but sends it through writeByteFile instead of writeByte.
     */
    public void writeFile(byte[] data){
        // The SLIP encoding is applied after the CRC, so the CRC covers only the unencoded
        // payload.
        byte[] crcData = CRCUtil.addCRC(data);
        lastCrcData =crcData;
        byte[] newbyte = Slip.encode(crcData);
        lastSlipData =newbyte;
        Log.i("",""+ CRCUtil.ByteArrayToString(crcData));
        Log.i("",""+ CRCUtil.ByteArrayToString(lastSlipData));

        writeByteFile(newbyte);
    }

    public void write(byte[] data){
        byte[] crcData = CRCUtil.addCRC(data);
        lastCrcData =crcData;
        byte[] newbyte = Slip.encode(crcData);
        lastSlipData =newbyte;
        Log.i("",""+ CRCUtil.ByteArrayToString(crcData));
        Log.i("",""+ CRCUtil.ByteArrayToString(lastSlipData));

        writeByte(newbyte);
    }
    public void FileClientSendMessage(String Path2){  //文字传输
        int File11 = (int) FileSizeUtil.getFileOrFilesSize(Path2);    //得到要传输的文件大小(获取到的是单位为Byte字节)
        // The name is read from the path with ".bin" appended.
        String File22 = FileSizeUtil.getFileName(Path2+".bin");

        Log.i("","fileName："+File22);
        Log.i("",""+File11);
        byte[] File2 = File22.getBytes();
        // Payload order: file size from IntToByte, then the name length packed by IntToByte1, then
        // the name bytes in the default charset.
        byte[]File4 = FileSizeUtil.IntToByte(File11);
        Log.i("", "文件名长度："+File22.length() );
        byte[]R11 = new byte[]{};

        int FileName= File22.length();

        byte[] R22 = FileSizeUtil.addBytes(R11,File4);

        byte[] R33 = FileSizeUtil.addBytes(R22,FileSizeUtil.IntToByte1(FileName));
        byte[] byte1 = FileSizeUtil.addBytes(R33,File2);
        Log.i("","");
        Log.i("","byte =="+ CRCUtil.ByteArrayToString(byte1));
        writeFile(byte1);
    }

    public void FileClientGetMaxSize(){

        byte[]R11 = new byte[]{};
        byte[]File2 = FileSizeUtil.hex2byte(MAX_UNIT);
        byte[]byte3 = FileSizeUtil.addBytes(R11,File2);
        Log.i("","");
        Log.i("","byte2 =="+ CRCUtil.ByteArrayToString(byte3));
        writeFile(byte3);

    }
    /**
     * Sends the slice filebyte2[star, star+number2) after a 0x00 0xD2 prefix, the offset star and
     * a 2-byte count. Example: star=400, number2=200 sends bytes 400 to 599 with offset 400 and
     * count 200.
     */
    public void FileClientSendFile(byte[] filebyte2,int number2,int star){   //文件传输
        Log.i("","");
        byte[]File11 = new byte[]{(byte) (0x00), (byte) (0Xd2)};
        // Arrays.copyOfRange pads with zeros if star+number2 runs past the array end, throws
        // ArrayIndexOutOfBoundsException if star is past the end, and throws
        // IllegalArgumentException if number2 is negative.
        byte[] File2 =  Arrays.copyOfRange(filebyte2, star, star+number2);
        Log.i("","当前已传输字节"+star);
        byte[]File5 = FileSizeUtil.IntToByte(star);
        // The count field is fixed at two bytes.
        byte[]File6 = FileSizeUtil.intToBytes(number2, 2);
        byte[]byte1 = FileSizeUtil.addBytes(File11,File5);
        byte[]byte4 = FileSizeUtil.addBytes(byte1,File6);
        byte[] byte2 =FileSizeUtil.addBytes(byte4,File2);
        Log.i("","byte =="+ CRCUtil.ByteArrayToString(byte2));
        writeFile(byte2);

    }
    public void FileClientStop(){       //传输停止
        Log.i("","");
        byte[]File1 = new byte[]{};
        Log.i("","");
        writeFile(File1);
    }
    public void FileClientGetResult(){    //获取结果
        Log.i("","");
        byte[]File1 = new byte[]{};
        Log.i("","");
        writeFile(File1);
    }
    public byte[] FilePathToByte(String path){    //获取到文件的path路径之后通过文件路径将其对应的文件通过字节流的形式保存在字节数组里面
        return FileSizeUtil.ReadFile(path);
    }
    public void BacklightOne(){
        byte[]File1 = new byte[]{};
        write(File1);


    }
    public void BacklightTwo(){
        byte[]File1 = new byte[]{};
        write(File1);

    }
    public void BacklightThree(){
        byte[]File1 = new byte[]{};
        write(File1);

    }
    public void AssemblyVersionQuery(){   //装配版本查询
        byte[]File1 = new byte[]{};
        write(File1);

    }
    public void getBatteryInfo( byte[] mbyte){

            // Frame: command byte 0, parameter 0x24, then mbyte unchanged.
            ByteBuf frame = Unpooled.buffer().order(ByteOrder.BIG_ENDIAN);
            //写入命令
            frame.writeByte(0);
            //写入数据参数
            frame.writeByte(0x24);
            frame.writeBytes(mbyte);
        // Copying only the written region means array() holds just those bytes and none of the
        // buffer's spare capacity.
        write(frame.copy(0, frame.writerIndex()).array());

    }
    public void SynRunHistory(){  //同步体检数据
        byte[]File1 = new byte[]{};
        write(File1);

    }
    public void SynRunHistory1(){ //同步行车数据
        byte[]File1 = new byte[]{};
        write(File1);

    }
    public void sendSNandMac(String sn){
        // The serial-number bytes use the platform default charset and follow the two-byte prefix
        // with no length field.
        byte[]File2 = new byte[]{0x00,0x28};
        byte[]File12 = sn.getBytes();

        byte[] byte1 =FileSizeUtil.addBytes(File2,File12);
        write(byte1);
    }
    public void sendSN( byte type,String sn){  //同步SN和类型
        // Frame: 0x00 0x2C prefix, then 0x00 and the type byte, then the serial-number bytes.
        byte[]File1 = new byte[]{(byte)(0X00),(byte)(0X2c)};

        byte[]File2 = new byte[]{(byte)(0X00),type};
        byte[]File3 = sn.getBytes();
        byte[] byte1 =FileSizeUtil.addBytes(File1,File2);
        byte[] byte2 =FileSizeUtil.addBytes(byte1,File3);
        write(byte2);
    }
    public void ReceiveErrorLog(){  //报修时接收错误日志
        byte[]File1 = new byte[]{};
        write(File1);

    }
    public void ErrorComplete(int errorNum){  //错误日志接收完毕
        byte[]File1 = new byte[]{};
        // The error count is appended as two bytes after the command prefix.
        byte[]nn = FileSizeUtil.intToBytes(errorNum, 2);
        byte[] byte1 =FileSizeUtil.addBytes(File1,nn);
        write(byte1);
    }
    public void ErrorNotComplete(){ //错误日志接收未完成
        byte[]File1 = new byte[]{};
        write(File1);

    }
    public void SynchroRidingData(){
        byte[]File1 = new byte[]{};
        write(File1);
    }
    //行车数据
    public void startTransport(){
        byte[]File1 = new byte[]{};
        write(File1);
    }
    public void RidingDataComplete(){   //行车数据接收完毕
        byte[]File1 = new byte[]{};
        write(File1);
    }
    public void ridingDataComplete(int No){   //行车数据接收完毕
        byte[]File1 = new byte[]{};
        byte[]nn = FileSizeUtil.intToBytes(No, 2);
        byte[] byte1 =FileSizeUtil.addBytes(File1,nn);
        write(byte1);
    }
    public void RidingDataNotComplete(){  //行车数据接收未完成
        byte[]File1 = new byte[]{};
        write(File1);

    }

    /* 同步时间 */
    public void sendSynchroTime(){
        SimpleDateFormat format = new SimpleDateFormat("");
        Date nowDate= new Date(System.currentTimeMillis());
        SimpleDateFormat format2 = new SimpleDateFormat("EEEE");
        String weekDay = format2.format(nowDate);
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 for Sunday up to 6 for Saturday;
        // prefixing "0" makes it two digits.
        int weekDay1 = calendar.get(Calendar.DAY_OF_WEEK)-1;
        String weekDay2 = "0"+weekDay1;
        StringBuilder sb =new StringBuilder(format.format(nowDate));
        // Puts the two-digit weekday after the first four characters of the formatted time;
        // StringBuilder.insert throws if that string is shorter than four characters.
        sb.insert(4,weekDay2);
        String same  = sb.toString();
        Log.i("",""+same);
        // Only the first 14 digits become bytes, so the formatted string plus the weekday must
        // give at least 14 decimal digits.
        byte[] bytes = str2HexStr(same);
        SynchroTime(bytes);
    }
    /**
     * 时间协议 /EF1
     */
    public void sendSynchroTimeForEF1(){
        // The frame is three fixed bytes followed by second, minute, hour, day, month, weekday and
        // year, each taken from this one Calendar snapshot.
        Calendar c = Calendar.getInstance();
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        // Remaps Sunday from 0 to 7, so the weekday runs from Monday=1 to Sunday=7; Wednesday, for
        // example, is DAY_OF_WEEK 4 and becomes 3.
        if(week == 0){
            week = 7;
        }
        // The year is sent as an offset from 2000; the byte cast keeps the low 8 bits, so values
        // up to 255 keep their bit pattern even though Java bytes are signed.
        byte[] sendData = new byte[] {0x71, (byte) 0x81, 0x04, (byte) c.get(Calendar.SECOND)  //精确到秒
                , (byte) c.get(Calendar.MINUTE)  //精确到分
                , (byte) c.get(Calendar.HOUR_OF_DAY) //精确到小时
                , (byte) c.get(Calendar.DATE)  //精确到号
                , (byte) (c.get(Calendar.MONTH)+1) //精确到月,month从零开始所以加1
                , (byte) week //星期
                , (byte) (c.get(Calendar.YEAR)-2000) //年份减去2000
        };
        MyLogger.d("send_data", "发送对时请求:" + ByteUtil.bytesToHexString(sendData));
        // Goes through the EF1 queue, so even this 10-byte request is wrapped in a start packet
        // and a complete packet under one sequence number.
        writeByteForEF1(sendData);
    }

    /**
     * 查询同步数据ID/EF1
     */
    public void sendSynchroSearchForEF1(){
        byte[] sendData = new byte[] {};
        MyLogger.d("send_data", "发送查询同步数据请求:" + ByteUtil.bytesToHexString(sendData));

        writeByteForEF1(sendData);
    }
    /**
     * 下载同步数据ID/EF1
     */
    public void sendSynchroDownloadForEF1(){
        byte[] sendData = new byte[] {};
        MyLogger.d("send_data", "发送下载同步数据请求:" + ByteUtil.bytesToHexString(sendData));

        writeByteForEF1(sendData);
    }

    /**
     * 删除同步数据ID/EF1
     */
    public void deleteSynchDataForEF1(){
        byte[] sendData = new byte[] {};
        MyLogger.d("send_data", "删除同步数据请求:" + ByteUtil.bytesToHexString(sendData));

        writeByteForEF1(sendData);
    }



    // 将前14个字符按两位十进制数逐个转为字节
    public static byte[] str2HexStr(String str) {
        byte[] bs = new byte[] {};
        // The extra i = i + 1 together with i++ makes i step 0, 2, …, 12, which is seven pairs.
        for (int i = 0; i < 14; i++) {
            // Throws StringIndexOutOfBoundsException if str has fewer than 14 characters.
            String sub = str.substring(i, i + 2);
            // Each pair is parsed as decimal, not hex; "12345678901234" becomes 12, 34, 56, 78,
            // 90, 12, 34. A non-digit pair throws NumberFormatException.
            bs = FileSizeUtil.addBytes(bs, FileSizeUtil.IntToByte1(Integer.valueOf(sub)));
            i = i + 1;
        }
        return bs;
    }
    /**
     * Appends the time bytes to the command prefix and sends them through the CRC and SLIP path of
     * write.
     */
    public void SynchroTime(byte[]data){
        byte[]File1 = new byte[]{};
        byte[] byte1 =FileSizeUtil.addBytes(File1,data);
        write(byte1);
    }
}
