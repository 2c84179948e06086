/*
 * Builds and parses the comma-separated text lines exchanged with the BLE device. translate turns
 * a report line into a PefDataFromBleBean, judgeState grades it against the reference values in a
 * BleDetectedBean, and receiveDataCallback wraps those grades after the first five fields of a
 * given command. firstMatch builds the reply to a pairing message. The update methods cut a
 * program into numbered packets, each an 11-field array with a CodecUtil CRC16 in field 9. The hex
 * helpers and isSupportBLE work on their own.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.BleDetectedBean;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.bean.PefDataFromBleBean;

/**
 * 组装和解析与ble设备通信的逗号分隔指令
 */
public class BleUtils {

    private static final String TAG = "BleUtils";

    private static final String CODE_SPLIT = ",";
    private static final String CODE_SPLIT_BYTE = "\n";
    /**
     * This is the nominal packet size. It goes into field 5 and sets the packet count, total =
     * ceil(length / 4096); for example, 10000 gives 3.
     */
    private static final int PACKAGE_BLE_UPDATE_LENGTH = 4096;

    /*ble module first receive, return message*/
    public static String[] firstMatch(String[] detectData, BleDetectedBean bdb) {
        StringBuffer buffer = new StringBuffer();
        // Copies every field except the last two, so a 7-field input keeps fields 0 to 4 and an
        // input with fewer than three fields copies nothing.
        for (int i = 0; i < detectData.length - 2; i++) {
            buffer.append(detectData[i] + CODE_SPLIT);
        }
        buffer.append("19"+CODE_SPLIT+"1" + bdb.toString() + DateUtils.getCurrentTime()+CODE_SPLIT+"0"+CODE_SPLIT+ "\r\n");
        // Splitting again breaks the appended text at its commas into separate elements. The final
        // "\r\n" stays as the last element because split drops only trailing empty strings.
        return buffer.toString().split(CODE_SPLIT);
    }

    public static String receiveDataCallback(String[] send, PefDataFromBleBean bean, BleDetectedBean detectBean) {

        if(send==null)
            return null;

        // If either bean is missing, judgeState returns null and the whole reply is null.
        String[] sate=judgeState(bean,detectBean);
        if(sate==null)
            return null;
        // send needs at least five fields, or this throws ArrayIndexOutOfBoundsException. The
        // three grades follow in the order PEF, FEV1, FEV1/FVC.
        String s=  send[0]+CODE_SPLIT+send[1]+CODE_SPLIT+send[2]+CODE_SPLIT+send[3]+CODE_SPLIT+send[4]+CODE_SPLIT+"11"+CODE_SPLIT+"1"
                +CODE_SPLIT+sate[0]+CODE_SPLIT+sate[1]+CODE_SPLIT+sate[2]+CODE_SPLIT+"0"+ CODE_SPLIT+"\r\n";
        return s;
    }
    public static PefDataFromBleBean translate(StringBuffer source) {
        PefDataFromBleBean bean = new PefDataFromBleBean();
        String[] array = source.toString().split(CODE_SPLIT);
        // Field 0 is skipped and fields 1 to 22 fill the bean in order; fields after 22 are
        // ignored. A line with fewer than 23 fields throws ArrayIndexOutOfBoundsException, which
        // is caught as its superclass, so the method returns null.
        try {
            bean.setType(array[1]);
            bean.setImei(array[2]);
            bean.setProtocolVersion(array[3]);
            bean.setChanneling(array[4]);
            bean.setLength(array[5]);
            bean.setSum(array[6]);
            bean.setNum(array[7]);
            bean.setDate(array[8]);
            bean.setGender(array[9]);
            bean.setAge(array[10]);
            bean.setHeight(array[11]);
            bean.setWeight(array[12]);
            bean.setPefValue(array[13]);
            bean.setFev1Value(array[14]);
            bean.setFvcValue(array[15]);
            bean.setMef75Value(array[16]);
            bean.setMef50Value(array[17]);
            bean.setMef25Value(array[18]);
            bean.setMmefValue(array[19]);
            bean.setReserve(array[20]);
            bean.setData(array[21]);
            bean.setCRC(array[22]);
        } catch (IndexOutOfBoundsException e) {
            BreathHomeLog.d(TAG,e.toString());
            return null;
        }

        return bean;
    }

    public static String[] judgeState(PefDataFromBleBean bean,BleDetectedBean detectBean) {
        String [] res=new String[3];
        if(bean==null||detectBean==null){
            BreathHomeLog.d(TAG,"PefDataFromBleBean-->"+bean+"   BleDetectedBean-->"+detectBean);
            return null;
        }

        // Float.valueOf throws NumberFormatException for non-numeric text. A zero reference gives
        // Infinity or NaN, and NaN fails every comparison, so it falls to the last branch.
        // Example: 300 / 400 = 0.75, which gives grade 1.
        Float pefPercent = Float.valueOf(bean.getPefValue())
                / Float.valueOf(detectBean.getPEF());

        if (pefPercent > 0.80f) {
            // 正常
            res[0]="0";

        } else if (pefPercent > 0.60f) {
            // 平时管理
            res[0]="1";

        } else
            // 预警
            res[0]="2";

        Float fev1Percent = Float.valueOf(bean.getFev1Value())
                / Float.valueOf(detectBean.getFEV1());

        // fev1Percent is also reused below for res[2]. Example: 1.8 / 4.0 = 0.45, which gives 3.
        if (fev1Percent > 0.80f) {
            // 正常
            res[1]="0";

        } else if (fev1Percent > 0.50f) {
            // 间歇期
            res[1]="2";
        } else if (fev1Percent > 0.30f) {
            // 稳定期一期
            res[1]="3";
        } else {
            // 稳定期二期
            res[1]="4";
        }

        Float fev1FvcPercent = Float.valueOf(bean.getFev1Value())
                / Float.valueOf(bean.getFvcValue());

        // A FEV1/FVC ratio above 0.7 grades 0 whatever FEV1 is; otherwise the grade comes from
        // fev1Percent, and only this chain can yield 1. Example: 2.6 / 4.0 = 0.65 with fev1Percent
        // 0.9 gives 1.
        if (fev1FvcPercent > 0.7f) {
            // 正常
            res[2]="0";

        } else if (fev1Percent > 0.80f) {
            // 平时管理
            res[2]="1";

        } else if (fev1Percent > 0.50f) {
            // 间歇期
            res[2]="2";
        } else if (fev1Percent > 0.30f) {
            // 稳定期一期
            res[2]="3";
        } else {
            // 稳定期二期
            res[2]="4";
        }

        return res;
    }

    public static ArrayList<String[]> updateProgram(StringBuffer buffer, BleDetectedBean bdb, String program){

        ArrayList<String[]>  mList=new ArrayList<String[]>();
        int mUpdateLength=PACKAGE_BLE_UPDATE_LENGTH;
        String[] mArrays=null;
        // An empty program gives total 0, so the loop never runs and the list is empty.
        int total=program.length()/mUpdateLength;
        if(program.length()%mUpdateLength>0)
            total+=1;
        // Packets are numbered from 1 while i < total, so the list holds total - 1 entries. Each
        // window is 4098 chars wide from offset 0, and the else branch ends the window at the
        // program's end. With 10000 chars, packets 1 and 2 take 0-4098 and 4098-8196.
        for (int i = 1,from=total*0,end=mUpdateLength+2; i < total; i++,end+=mUpdateLength+2) {
            if(end<program.length()){
                mArrays=sendUpdateProgram(buffer,bdb,program.substring(from,end),total,i);
                from=end;
            }else{
                end=program.length();
                mArrays=sendUpdateProgram(buffer,bdb,program.substring(from,end),total,i);
            }
            mList.add(mArrays);
        }
        return  mList;
    }

    public static String[] sendUpdateProgram(StringBuffer buffer,BleDetectedBean bdb,String message,int total,int from){
        String[] mArrays=new String[11];
        // buffer must split into at least five fields. Fields 0-2 and 4 are copied from it, and
        // field 3 is replaced by the device version.
        String[] tmp=buffer.toString().split(CODE_SPLIT);
        for (int i = 0; i < 3; i++) {
            mArrays[i]=tmp[i];
        }
        mArrays[3]=bdb.getDeviceCversionB1();
        mArrays[4]=tmp[4];
        mArrays[5]=String.valueOf(PACKAGE_BLE_UPDATE_LENGTH);
        mArrays[6]=String.valueOf(total);
        mArrays[7]=String.valueOf(from);
        mArrays[8]=message;
        // Four uppercase hex digits of CRC16, taken over message's bytes in the platform default
        // charset.
        mArrays[9]= CodecUtil.crc16StringFormat(message.getBytes());
        mArrays[10]="da";
        return  mArrays;
    }

    /*send update program*/
    public static String[] sendUpdateProgramPiece(StringBuffer buffer,BleDetectedBean bdb,byte[] send){
        String[] mArrays=new String[11];
        String[] tmp=buffer.toString().split(CODE_SPLIT);
        // buffer needs at least eight fields for the index lookup. In this overload the index is
        // zero-based.
        int index=Integer.valueOf(tmp[7]);
        for (int i = 0; i < 3; i++) {
            mArrays[i]=tmp[i];
        }
        mArrays[3]=bdb.getDeviceCversionB1();
        mArrays[4]=tmp[4];
        mArrays[5]=String.valueOf(PACKAGE_BLE_UPDATE_LENGTH);
        int total=send.length/PACKAGE_BLE_UPDATE_LENGTH;
        if(send.length%PACKAGE_BLE_UPDATE_LENGTH>0)
            total+=1;
        mArrays[6]=String.valueOf(total);
        mArrays[7]=String.valueOf(index);
        // Slices 4098-byte windows from the zero-based index in field 7; the last one ends with
        // the array, while the CRC covers the whole array.
        int store=index*(PACKAGE_BLE_UPDATE_LENGTH+2);
        int last=(index+1)*(PACKAGE_BLE_UPDATE_LENGTH+2);
        last=send.length<last?send.length:last;
        StringBuilder sb=new StringBuilder();
        // An index past the end makes store exceed last, so nothing is appended and field 8 is
        // empty.
        for (int i=store;i<last;i++){
           // append(byte) widens the byte to int, so each byte is written as its signed decimal
           // value with no separator; bytes 1 and -2 become "1-2".
           sb.append(send[i]);
        }
        mArrays[8]=sb.toString();
        mArrays[9]=CodecUtil.crc16StringFormat(send);
        mArrays[10]=CODE_SPLIT_BYTE;
        return mArrays;
    }

    public static String[] sendUpdateProgramPiece(StringBuffer buffer,BleDetectedBean bdb,String send){
        String[] mArrays=new String[11];
        String[] tmp=buffer.toString().split(CODE_SPLIT);
        // Here the index is 1-based: packet n covers chars (n-1)*4096 to n*4096. Index 0 gives a
        // negative start, and substring throws.
        int index=Integer.valueOf(tmp[7]);
        for (int i = 0; i < 3; i++) {
            mArrays[i]=tmp[i];
        }
        mArrays[3]=bdb.getDeviceCversionB1();
        mArrays[4]=tmp[4];

        int total=send.length()/PACKAGE_BLE_UPDATE_LENGTH;
        if(send.length()%PACKAGE_BLE_UPDATE_LENGTH>0)
            total+=1;

        /*分包发送每包发数据字节,最后一包的大小*/
        mArrays[5]=send.length()>(PACKAGE_BLE_UPDATE_LENGTH*index)?String.valueOf(PACKAGE_BLE_UPDATE_LENGTH):String.valueOf(send.length()-(PACKAGE_BLE_UPDATE_LENGTH*(index-1)));
        mArrays[6]=String.valueOf(total);
        mArrays[7]=String.valueOf(index);

        int store=(index-1)*(PACKAGE_BLE_UPDATE_LENGTH);
        int last=(index)*(PACKAGE_BLE_UPDATE_LENGTH);
        last=send.length()<last?send.length():last;
        mArrays[8]=send.substring(store,last);
        // Unlike the byte[] overload, the CRC here covers only this packet's slice.
        mArrays[9]=CodecUtil.crc16StringFormat(send.substring(store,last).getBytes());
        mArrays[10]="\r\n";
        return mArrays;
    }

    public static String[] sendUpdateProgramPiece_SDK(String code,String version,String send){
        String[] mArrays=new String[11];
        String[] tmp=code.split(CODE_SPLIT);
        if(tmp.length==0)
            Log.d(TAG,"tmp is null");
        int index;
        try {
            // The header comes from code and the version is passed in. Fewer than eight fields
            // logs and returns null, while a non-numeric field 7 throws an uncaught
            // NumberFormatException.
            index = Integer.valueOf(tmp[7]);
        }catch (IndexOutOfBoundsException e){
            Log.d(TAG,"CommandCode-->"+code+"\\t tmp Arrays-->"+tmp.toString());
            return null;
        }
        for (int i = 0; i < 3; i++) {
            mArrays[i]=tmp[i];
        }
        mArrays[3]=version;
        mArrays[4]=tmp[4];

        int total=send.length()/PACKAGE_BLE_UPDATE_LENGTH;
        if(send.length()%PACKAGE_BLE_UPDATE_LENGTH>0)
            total+=1;

        /*分包发送每包发数据字节,最后一包的大小*/
        mArrays[5]=send.length()>(PACKAGE_BLE_UPDATE_LENGTH*index)?String.valueOf(PACKAGE_BLE_UPDATE_LENGTH):String.valueOf(send.length()-(PACKAGE_BLE_UPDATE_LENGTH*(index-1)));
        mArrays[6]=String.valueOf(total);
        mArrays[7]=String.valueOf(index);

        int store=(index-1)*(PACKAGE_BLE_UPDATE_LENGTH);
        int last=(index)*(PACKAGE_BLE_UPDATE_LENGTH);
        last=send.length()<last?send.length():last;
        mArrays[8]=send.substring(store,last);
        mArrays[9]=CodecUtil.crc16StringFormat(send.substring(store,last).getBytes());
        mArrays[10]="\r\n";
        return mArrays;
    }

    public static byte[] hexString2Bytes(String source) {
        // Each pair of hex digits makes one byte, and values above 7F wrap negative through
        // byteValue, so "7F80" gives 127 and -128. An odd trailing digit is ignored, and a non-hex
        // pair throws NumberFormatException.
        int len = source.length() / 2;
        byte[] sourceBytes = new byte[len];
        for (int j = 0; j < len; j++) {
            sourceBytes[j] = Integer.valueOf(
                    source.substring(j * 2, j * 2 + 2), 16).byteValue();
        }
        return sourceBytes;
    }

    public static  String  hexString2String(String hex){
        String ascii = "";
        for (int i = 0; i < hex.length() / 2; i++) {
            // Each pair becomes a signed byte and then a char. Pairs 00-7F give that code ("41"
            // gives 'A'), while 80-FF sign-extend to U+FF80-U+FFFF.
            ascii = ascii
                    + (char) (Integer.valueOf(
                    hex.substring(i * 2, i * 2 + 2), 16).byteValue());
        }
        return ascii;
    }

    /**
     * Returns true when the device declares the BLE feature and has an adapter; it does not check
     * whether Bluetooth is switched on.
     */
    public static boolean isSupportBLE(Application application) {
        if (!application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            return false;

        final BluetoothManager bluetoothManager =
                (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null)
            return false;

        return true;
    }
}
