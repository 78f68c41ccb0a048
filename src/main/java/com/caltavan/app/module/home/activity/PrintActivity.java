/*
 * Loads a waste record by the id passed in the launching Intent, builds a label preview from it,
 * and prints the chosen number of copies on the connected Bluetooth printer. Pressing print runs
 * printLabel, which shows a progress dialog, arms a 20-second timeout and starts the print job.
 * Send progress and printer status callbacks push that timeout back, and a completion callback
 * clears it. When the timeout fires, or the user cancels, cancelPrint stops the job. printOffset
 * and isCancel are shared between printLabel, its callbacks and the continue/cancel dialogs, so
 * that a job interrupted by a printer fault or a disconnect can be continued rather than
 * restarted.
 */
package com.caltavan.app.module.home.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.telrovex.sdk.PrinterInstance;
import com.telrovex.sdk.bean.PrintStatus;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.caltavan.app.base.BaseActivity;
import com.caltavan.app.bean.WasteInfoBean;
import com.caltavan.app.dialog.DialogUtils3;
import com.caltavan.app.dialog.DialogUtils7;
import com.caltavan.app.dialog.InputConfirmDialog;
import com.caltavan.app.dialog.NewProgressDialog;
import com.caltavan.app.http.DialogCallback;
import com.caltavan.app.module.connect.activity.MyPrinterActivity;
import com.caltavan.app.printer.BasePrinter;
import com.caltavan.app.printer.PutyPrintCallback;
import com.caltavan.app.printer.label.Label;
import com.caltavan.app.utils.ClickUtils;
import com.caltavan.app.utils.MMKVUtils;
import com.caltavan.app.utils.ToastUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.internal.CancelAdapt;

//打印界面
public class PrintActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.imgConnectPrinter)
    ImageView imgConnectPrinter;

    @BindView(R.id.imgPreview)
    ImageView imgPreview;

    @BindView(R.id.btnPrint)
    Button btnPrint;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.layoutRoot)
    LinearLayout layoutRoot;

    private NewProgressDialog dialog;


    /**
     * Printer wrapper taken from BasePrinter.getCurrentPrinter(); set again in initViews and after
     * each reconnect, and set to null in onDestroy.
     */
    private BasePrinter printer;

    private WasteInfoBean wasteInfoBean;
    /**
     * Stays null until the record request succeeds with a body; printLabel uses whatever value it
     * holds at that moment.
     */
    private Label label;


    /**
     * Index reported by the last status callback, reduced by one when a fault stops the job, and
     * passed back to the printer when the job is continued.
     */
    int printOffset = 0;//标签位置偏移量

    /**
     * Set by cancelPrint and cleared after a job is started or a printer connects; it is passed
     * into each job and makes printComplete reset the offset.
     */
    private boolean isCancel = false;

    public void printTimetOut() {
        // print timed out: cancel the running print task
        cancelPrint();
    }

    /**
     * Sole message type on the handler below; its pending presence is also used as the "a print is
     * running" flag by resetTimeOut and sppDisconnected.
     */
    private static final int MSG_PRINT_TIME_OUT = 1;

    /**
     * Timeout in milliseconds, restarted on every progress or status callback, so it measures
     * silence from the printer rather than the total job length.
     */
    private static final int PRINT_TIME_OUT_DELAY = 20000;

    /**
     * Besides cancelling, removes the pending timeout so resetTimeOut cannot re-arm it, and zeroes
     * the offset so the next print starts from the first label.
     */
    private void cancelPrint() {
        LogUtils.i("cancel print");
        isCancel = true;
        printOffset = 0;
        handler.removeMessages(MSG_PRINT_TIME_OUT);
        if (null != printer) {
            printer.resetPrintStatus();
            printer.cancelPrintTask();
        }
    }

    /**
     * Handler bound to the looper of the thread that creates the activity; it only turns the
     * timeout message into a cancel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PRINT_TIME_OUT) {
                printTimetOut();
            }
        }
    };

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.print);
        // Taken before any print so that click and callback code can use the same printer object.
        printer = BasePrinter.getCurrentPrinter();

        // When the Intent carries no "wasteLedgerId", id 0 is requested. On failure the failure
        // body is shown as a toast and no label or preview is built.
        Kalle.get("https://api.example:8007/prod-api/app/hw/wasteLedger/getInfo/" + getIntent().getIntExtra("wasteLedgerId", 0)).perform(new DialogCallback<WasteInfoBean>(this) {
            @Override
            public void onResponse(SimpleResponse<WasteInfoBean, String> response) {
                if (response.isSucceed()) {  // 请求成功。
                    wasteInfoBean = response.succeed();
                    if (wasteInfoBean != null) {


                        // The label is built from the drawable background and the fetched record,
                        // and printLabel later hands this same object to the printer.
                        label = new Label(PrintActivity.this, R.drawable.waster_label_bg, wasteInfoBean);
                        // Posted so that it runs after layout, when imgPreview has its real width;
                        // before layout getWidth() would return 0 and the preview would be scaled
                        // to nothing.
                        imgPreview.post(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap previewBitmap = label.getPreviewBitmap(imgPreview.getWidth());
                                // 设置图片到ImageView
                                imgPreview.setImageBitmap(previewBitmap);
                            }
                        });

                    }

                } else {  // 请求失败。
                    ToastUtil.show(response.failed());
                }
            }


        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_print;
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the connection icon on every return, for example after MyPrinterActivity,
        // where the user may have connected or disconnected a printer.
        if (PrinterInstance.getInstance().isConnected()) {
            imgConnectPrinter.setImageResource(R.mipmap.print_connected);
        } else {
            imgConnectPrinter.setImageResource(R.mipmap.print_noconnect);

        }
    }

    @Override
    public void sppConnected(BluetoothDevice connectedDevice) {
        if (PrinterInstance.getInstance().isConnected()) {
            imgConnectPrinter.setImageResource(R.mipmap.print_connected);

        }
        // The current printer may have changed with the new connection, so it is fetched again,
        // and any earlier cancel is cleared for the next job.
        printer = BasePrinter.getCurrentPrinter();
        isCancel = false;
    }


    /**
     * 数据包发送进度
     * Packet sending progress
     *
     * @param progress progress
     * @param data     the current package data send
     */
    @Override
    public void sendPacketProgress(String address, int progress, byte[] data) {
        LogUtils.i("sendPacketProgress:" + progress + ",data.len:" + data.length);
        // Each packet sent counts as activity, so a long but live transfer is not cancelled by the
        // timeout.
        resetTimeOut();
    }

    /**
     * Re-arms the 20 s timeout only while one is pending, that is, only while a print started by
     * printLabel is still running. Progress that arrives after completion or cancel does not start
     * a new timeout.
     */
    private void resetTimeOut() {
        if (handler.hasMessages(MSG_PRINT_TIME_OUT)) {
            LogUtils.i("reset time out");
            handler.removeMessages(MSG_PRINT_TIME_OUT);
            handler.sendEmptyMessageDelayed(MSG_PRINT_TIME_OUT, PRINT_TIME_OUT_DELAY);
        }
    }

    /**
     * 蓝牙断开
     */
    @Override
    public void sppDisconnected(String address) {
        // Ignores disconnects of devices other than the saved printer address.
        if (!TextUtils.equals(address, MMKVUtils.getBluetoothAddress())) {
            return;
        }
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }

        // A pending timeout means a job was running. It is dropped and the user is asked whether
        // to continue; continuing calls printLabel, which stops again with a toast unless the
        // printer has reconnected.
        if (handler.hasMessages(MSG_PRINT_TIME_OUT)) {
            handler.removeMessages(MSG_PRINT_TIME_OUT);
            new DialogUtils7(getActivity(), getString(R.string.carry_on), "", getString(R.string.printer_offline), offlineContinueListener);
        }
        if (null != printer) {
            printer.stopPrint();
        }

        imgConnectPrinter.setImageResource(R.mipmap.print_noconnect);

    }

    @OnClick({R.id.btnPrint, R.id.imgBack, R.id.imgConnectPrinter, R.id.imgAdd, R.id.imgSub, R.id.tvCount})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btnPrint:
                // ClickUtils guards against repeated taps. If Bluetooth is off, the system enable
                // request is shown and nothing is printed on this tap.
                if (!ClickUtils.isFastClick(btnPrint)) {
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 1);
                    } else {

                        String deviceName = MMKVUtils.getBluetoothName();
                        // Both a saved address and a saved name are required; the name is also
                        // needed later for the cover-open check.
                        if (TextUtils.isEmpty(MMKVUtils.getBluetoothAddress()) || TextUtils.isEmpty(deviceName)) {
                            ToastUtil.show(getString(R.string.main_printer));
                        } else {
                            if (!PrinterInstance.getInstance().isConnected()) {
                                ToastUtil.show(getString(R.string.select_printer2));
                                return;
                            }
                            printLabel();

                        }
                    }
                }
                break;

            case R.id.imgConnectPrinter:
                startActivity(new Intent(this, MyPrinterActivity.class));
                break;
            case R.id.imgAdd:
                addOrSub(tvCount, "+", 1, 99);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSub:
                addOrSub(tvCount, "-", 1, 99);
                break;
            case R.id.tvCount:
                // A number-only input dialog prefilled with the current count. The value is
                // applied only when it parses to more than 0, so "0" leaves the count unchanged.
                new XPopup.Builder(this).asCustom(new InputConfirmDialog(this, R.string.print_count, tvCount.getText().toString(), R.string.print_count, InputType.TYPE_CLASS_NUMBER, 2, new InputConfirmDialog.OnInputListener() {
                    @Override
                    public void onConfirm(String inputContent) {
                        if (TextUtils.isEmpty(inputContent)) {
                            return;
                        }
                        int count = Integer.parseInt(inputContent);
                        if (count > 0) {
                            tvCount.setText(inputContent);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })).show();
                break;
        }
    }

    //点击 + - 按钮
    private void addOrSub(final TextView tvText, String type, int min, int max) {

        clearTextFocus();
        String countText = tvText.getText().toString();
        // An empty field counts as 0, so "+" on an empty field gives 1.
        if (TextUtils.isEmpty(countText)) {
            countText = "0";
        }
        int count = Integer.parseInt(countText);

        switch (type) {
            case "+":
                count++;
                // Both branches raise results below min to min. For example, "1" with "-" becomes
                // 0 and is shown as "1".
                tvText.setText((count < min ? min : count) + "");
                break;
            case "-":
                count--;
                tvText.setText((count < min ? min : count) + "");
                break;
            default:
                break;
        }


        // Re-reads the text just written to apply the upper bound. For example, "99" with "+"
        // becomes 100 and is shown as "99".
        if (Integer.parseInt(tvText.getText().toString().trim()) > max) {//有最大值
            tvText.setText(max + "");
        } else if (Integer.parseInt(tvText.getText().toString().trim()) < min) {//有最小值
            tvText.setText(min + "");
        }

    }

    /**
     * Moves focus to the root layout so that no text field keeps focus while the count changes.
     */
    private void clearTextFocus() {
        layoutRoot.setFocusable(true);
        layoutRoot.setFocusableInTouchMode(true);
        layoutRoot.requestFocus();
    }

    /**
     * Used by the printer-offline dialog: continue restarts printing from printOffset, and cancel
     * clears the job and the offset.
     */
    DialogUtils7.OnClickListener offlineContinueListener = new DialogUtils7.OnClickListener() {
        @Override
        public void onClickListener() {
            printLabel();
        }

        @Override
        public void onClickCancelListener() {
            cancelPrint();
        }
    };


    /**
     * Same continue/cancel pair for dialogs raised by printer status faults inside the print
     * callback.
     */
    DialogUtils3.OnClickListener statusContinueListener = new DialogUtils3.OnClickListener() {
        @Override
        public void onClickListener() {
            printLabel();
        }

        @Override
        public void onClickCancelListener() {
            cancelPrint();
        }
    };

    //打印标签
    private void printLabel() {

        // Any task still held by the printer is cancelled before a new one starts, so a continue
        // does not run alongside the stopped job.
        if (null != printer) {
            printer.cancelPrintTask();
        }

        if (!PrinterInstance.getInstance().isConnected()) {
            ToastUtil.show(getString(R.string.select_printer2));
            return;
        }
        // The count comes from tvCount, which addOrSub keeps within 1 to 99 and the input dialog
        // only sets to positive values.
        int count = Integer.parseInt(tvCount.getText().toString());

        dialog = new NewProgressDialog(this, getResources().getString(R.string.prin), NewProgressDialog.THEME_HEART_PROGRESS_CANCEL);
        // The dialog cannot be dismissed with back; its cancel button is the only way to stop from
        // the UI, and it goes through cancelPrint.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPrint();

            }
        });


        // Armed here and only here, so resetTimeOut and sppDisconnected see a pending timeout only
        // while a job started by this method is running.
        handler.sendEmptyMessageDelayed(MSG_PRINT_TIME_OUT, PRINT_TIME_OUT_DELAY);
        LogUtils.i("当前打印到第几页   " + printOffset);
        // A negative offset is passed as 0. For example, a fault reported at label 0 is
        // decremented to -1 and the job restarts at 0. Label, count, dialog and the isCancel value
        // at this moment go to the printer with this callback.
        printer.PintLabel(this, printOffset > 0 ? printOffset : 0, label, count, 14, 1, isCancel, dialog, new PutyPrintCallback() {
            @Override
            public void printComplete(boolean success) {
                // BasePrinter passes true when the job was interrupted: the offset reported by the
                // last callback is then kept for "continue". After a cancel or a finished job the
                // next print starts from the first label.
                if (isCancel || (!success)) {
                    printOffset = 0;
                }
                handler.removeMessages(MSG_PRINT_TIME_OUT);
                LogUtils.i("printComplete:" + success);
            }

            @Override
            public void onPrintPallback(PrintStatus status) {
                // Recorded before the liveness check, so the position is kept even when the
                // activity is gone and no dialog can be shown.
                printOffset = status.currentPrintingNumber;
                // isActivitySurvival comes from BaseActivity; when it is false, no timeout reset,
                // dialog or toast happens for this callback.
                if (!isActivitySurvival) {
                    return;
                }
                resetTimeOut();
                LogUtils.i("onPrintPallback:" + status.printType + "当前打印到第几张" + printOffset);
                String errorMsg = "";
                // printType 0 carries device state flags. Only the first set flag in this order is
                // handled. Most of them step the offset back one label, because the label at the
                // reported index was not finished, stop the job and offer continue or cancel.
                if (status.printType == 0) {
                    if (status.isSuspend) {//暂停
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.suspend), statusContinueListener);
                    } else if (status.isPaper) {//缺纸
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.missing_paper), statusContinueListener);
                    } else if (status.isMovementType) {//行空间错
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.movement_anomaly), statusContinueListener);
                    } else if (status.isPrintHeadType) {//打印头开
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.print_head_on), statusContinueListener);
                    } else if (status.isCancelPrinting) {//取消打印
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.cancel_printing), statusContinueListener);
                    } else if (status.isToTheAntennaFailure) {//到rfid标签天线 但匹配天线失败，即天线不工作
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.to_rfid_antenna), statusContinueListener);
                    } else if (status.isWriteFailure) {//有rfid标签写失败
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.write_rfid_data_failed), statusContinueListener);
                    } else if (status.isGetLabelData) {//正在获取间隙值或黑标值 提示获取数据

                    } else if (status.isNoGapDetected) {//未检测到间隙值或黑标值或传递非法负值
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.no_gap_detected), statusContinueListener);

                    } else if (status.isUpperCoverOpen) {//上盖打开
                        // The cover-open message depends on the saved device name. Names matching
                        // this pattern get the print-head-open message instead of the cover
                        // message.
                        printOffset--;
                        printer.stopPrint();
                        String deviceName = MMKVUtils.getBluetoothName();
                        Pattern pattern = Pattern.compile("^(PT-)?6[0-9]{1}DC.*$");
                        Matcher matcher = pattern.matcher(deviceName);
                        if (matcher.matches()) {
                            //不合盖 视为打印头开
                            new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.print_head_on), statusContinueListener);
                        } else {
                            new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.open_the_cover), statusContinueListener);
                        }
                    } else if (status.isPrintHeadOverheating) {//打印头过热
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.the_print_head_is_too_hot), statusContinueListener);

                    } else if (status.isUnrecognizedCarbonTape) {//色带不能识别
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.ribbon_is_not_recognizable), statusContinueListener);
                    } else if (status.isOutOfCarbonTape) {//色带尽
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.ribbon_exhausted), statusContinueListener);
                    }  else if (status.incorrectContentFormat) {//rfid数据格式错误
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.rfid_data_format_error), statusContinueListener);

                    } else if (status.isLowBattery) {//电量低
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.low_battery), statusContinueListener);

                    } else if (status.isBatteryHighTemperature) {//电池温度高
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.battery_high_temperature), statusContinueListener);

                    } else if (status.isBatteryLowVoltage) {//电池电压低
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.battery_low_voltage), statusContinueListener);
                    }  else if (status.isNotDetected) {//未检测到色带
                        printOffset--;
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.is_not_detected), statusContinueListener);
                    } else if (status.isRFIDOverflow) {//rfid溢出
                        // Overflow only shows a toast; the job is neither stopped nor rewound.
                        ToastUtil.show(getString(R.string.rfid_data_overflow));
                    } else if (status.isCutterError) {//切刀错误
                        // A cutter error stops the job without stepping the offset back, so
                        // continuing resumes at the reported index itself.
                        printer.stopPrint();
                        new DialogUtils3(getActivity(), getString(R.string.carry_on), "", getString(R.string.cutter_error), statusContinueListener);
                    }

                } else {
                    // Non-zero printType values are command errors. Only the listed codes map to a
                    // message; any other code prints nothing but still stops the job.
                    switch (status.printType) {
                        case 1:
                            errorMsg = getString(R.string.parameter_error);
                            break;
                        case 2:
                            errorMsg = getString(R.string.time_out);
                            break;
                        case 3:
                            errorMsg = getString(R.string.not_support);
                            break;
                        case 17:
                            errorMsg = getString(R.string.no_label);
                            break;
                        case 18:
                            errorMsg = getString(R.string.wrong_password);
                            break;
                        case 19:
                            errorMsg = getString(R.string.read_failed);
                            break;
                        case 20:
                            errorMsg = getString(R.string.write_failed);
                            break;
                        case 21:
                            errorMsg = getString(R.string.lock_failed);
                            break;
                        case 22:
                            errorMsg = getString(R.string.kill_failed);
                            break;
                        case 0xFF:
                            errorMsg = getString(R.string.unknown_mistake);
                            break;

                    }
                    if (!TextUtils.isEmpty(errorMsg)) {//打印机报错
                        ToastUtil.show(errorMsg);
                    }

                    // Stopped in every non-zero case, whether or not a message was shown.
                    printer.stopPrint();
                }

            }
        });

        // Runs as soon as PintLabel returns, so the next job starts with these values unless
        // callbacks or cancelPrint change them first.
        isCancel = false;
        printOffset = 0;
    }


    @Override
    protected void onDestroy() {
        // Closes the progress dialog and stops the printer before the activity goes away.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        if (null != printer) {
            printer.stopPrint();
            printer = null;
        }
        // Clearing all messages keeps a pending timeout from calling cancelPrint on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
