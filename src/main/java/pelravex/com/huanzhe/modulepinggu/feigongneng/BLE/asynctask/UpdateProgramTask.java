/*
 * Sends a firmware update over BLE from a background thread. doInBackground hands params[0] to
 * params[2] to BleUtils.sendUpdateProgramPiece_SDK, which builds an array of pieces. Each piece is
 * then written to the controller in order, with 10 ms pauses between writes. Every piece but the
 * last gets a trailing comma, so the device receives one comma-joined stream.
 */
package pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.asynctask;

import android.os.AsyncTask;

import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.controller.BluetoothController;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BleUtils;
import pelravex.com.huanzhe.modulepinggu.feigongneng.BLE.utils.BreathHomeLog;

/**
 * 发送硬件数据模块升级固件数据包的线程
 */
public class UpdateProgramTask extends AsyncTask<String,Void,Void> {

    /**
     * controller
     */
    private BluetoothController bluetoothController;

    public UpdateProgramTask(BluetoothController bluetoothController) {
        this.bluetoothController = bluetoothController;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected Void doInBackground(String... params) {
        // A null first param ends the task before anything is built or sent; params[1] and
        // params[2] are not checked.
        if(null==params[0]){
            return null;
        }
        //生成升级固件数据包
        String[] sendUpdateProgram = BleUtils.sendUpdateProgramPiece_SDK(params[0], params[1], params[2]);
        //发送升级信息
        for (int i=0;i<sendUpdateProgram.length;i++){
            //当前包数据
            int currentPackage = Integer.valueOf(sendUpdateProgram[7]);
            //最大包数
            int maxPackage = Integer.valueOf(sendUpdateProgram[6]);

            // Example: pieces a, b and c are sent as "a,", then "b,", then "c".
            String sendUpdateProgramSDK = ((i != sendUpdateProgram.length - 1) ? sendUpdateProgram[i] + "," : sendUpdateProgram[i]);

            // Reset to 20 on each pass, since the piece-8 loop moves this bound forward.
            int androidMinSplit = 20;
            // Piece 8 is sent in 20-character slices, since that is the write size this code
            // splits on. Example: with length 50, the slices are 0-20, 20-40 and then 40-50, and
            // the lastSlice flag stops the loop after that last slice.
            if(i==8) {
                // 按20字节分段写入
                int startIndex = 0;
                int lastSlice = 0;
                if (androidMinSplit > sendUpdateProgramSDK.length()) {
                    androidMinSplit = sendUpdateProgramSDK.length();
                    lastSlice = 1;
                }
                while (true) {
                    bluetoothController.write(sendUpdateProgramSDK.substring(startIndex, androidMinSplit).getBytes());
                    int splitIndex = androidMinSplit + 20;
                    if(lastSlice!=0)
                    {
                        break;
                    }
                    if (splitIndex > sendUpdateProgramSDK.length()) {
                        splitIndex = sendUpdateProgramSDK.length();
                        lastSlice = 1;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (splitIndex > sendUpdateProgramSDK.length()) {
                        break;
                    }
                    startIndex = androidMinSplit;
                    androidMinSplit = splitIndex;
                }
            }else {
                // Any other piece over 20 bytes goes out in two halves, split at half its byte
                // length used as a character index. Example: a 30-byte ASCII piece is sent as
                // characters 0 to 15 and then 15 to 30.
                if(sendUpdateProgramSDK.getBytes().length>20)
                {
                    bluetoothController.write(sendUpdateProgramSDK.substring(0,sendUpdateProgramSDK.getBytes().length/2).getBytes());
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    bluetoothController.write(sendUpdateProgramSDK.substring(sendUpdateProgramSDK.getBytes().length/2).getBytes());

                }else {
                    try{
                        byte[] test = sendUpdateProgramSDK.substring(sendUpdateProgramSDK.getBytes().length/2).getBytes();
                        // Pieces of 20 bytes or fewer are written whole in one call.
                        bluetoothController.write(sendUpdateProgramSDK.getBytes());
                    }catch (Exception e){
                        BreathHomeLog.e("UpdateProgram",e.getMessage());
                        //TODO:为什么会抛出错误？
                    }

                }
            }

            try {
                // Pause after each piece before the next one is built and written.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


        }

        return null;
    }

}
