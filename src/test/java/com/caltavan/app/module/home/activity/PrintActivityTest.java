package com.caltavan.app.module.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.dialog.NewProgressDialog;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.connect.activity.MyPrinterActivity;
import com.caltavan.app.module.connect.activity.PrinterConnectionActivity;
import com.caltavan.app.printer.BasePrinter;
import com.feasycom.spp.controler.SimulatedPrinter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrovex.sdk.BluetoothUtil;
import com.telrovex.sdk.PrinterInstance;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A ledger entry's label previewed, and printed on the printer connected from the home
 * tab's device icon; the count's bounds, the continue dialog and the 20 s timeout.
 */
public class PrintActivityTest extends JobTestBase {
    private MainActivity main;
    private int ledger;

    @Before
    public void printerNearby() throws Exception {
        printerNearby("00:11:22:33:44:10");
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "张三");
        int org = backend.createOrganization(phone, "打印公司", "91110000" + phone.substring(1), 1);
        int waste = backend.addWaste(org, "废矿物油", "900-214-08", 2, 3);
        ledger = backend.addLedger(waste, 12.5, "2024-03-05 09:07:02", "张三", phone);
        main = signIn(phone, PASSWORD);
    }

    /** Connects the printer from the home tab's device icon, then opens the entry and its print screen. */
    private PrintActivity printScreen(boolean connect) {
        // False leaves no printer connected, as the count test needs.
        if (connect) {
            click(main, R.id.iv_device_list);
            tapFirst(next(MyPrinterActivity.class).findViewById(R.id.rv_recycler_view), R.id.ll_add_printer);
            RecyclerView found = next(PrinterConnectionActivity.class).findViewById(R.id.rv_recycler_view);
            waitUntil("the printer found", () -> found.getAdapter().getItemCount() == 1);
            tapFirst(found, 0);
            waitUntil("the printer connected", () -> PrinterInstance.getInstance().isConnected());
            // On connecting, the app reads the printer's version and cache; a label waits for them.
            waitLong("the version read", () -> "1.0.5".equals(BasePrinter.getCurrentPrinter().getQueryVersion()));
        }
        // A ledger id the backend made in setup, so the entry's request finds it.
        WasteLedgerActivity entry = start(WasteLedgerActivity.class, new Intent().putExtra("wasteLedgerId", ledger));
        waitUntil("the entry", () -> ((TextView) entry.findViewById(R.id.waste_name)).length() > 0);
        click(entry, R.id.btn_submit);
        PrintActivity print = next(PrintActivity.class);
        // The label to print is made from the entry's data when it has come: the user sees the preview.
        ImageView preview = print.findViewById(R.id.imgPreview);
        waitUntil("the preview", () -> preview.getDrawable() != null);
        return print;
    }

    @Test
    public void twoCopiesOfThePreviewedLabelReachThePrinter() throws Exception {
        PrintActivity print = printScreen(true);
        ImageView preview = print.findViewById(R.id.imgPreview);
        // The preview's QR code carries the ledger id in a label-service URL.
        assertEquals("https://label-service.example:8008/?id=" + ledger,
                qrCode(((BitmapDrawable) preview.getDrawable()).getBitmap()));

        // The count starts at 1, so one tap makes two copies.
        click(print, R.id.imgAdd);
        click(print, R.id.btnPrint);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof NewProgressDialog && progress.isShowing());
        // Waits for both copies and for the dialog to close, so the job has ended before its bytes
        // are checked.
        waitLong("two labels printed", () -> SimulatedPrinter.printedLabels() == 2 && !progress.isShowing());
        // After the connect's version and cache queries, the job sets density 14 and speed 1 (each
        // confirmed by a status query) before its label.
        byte[] start = {0x1D, 0x49, 65, 0x10, 0x06, 0x04, 0x1D, 0x28, 0x4B, 2, 0, 49, 14, 0x10, 0x06, 0x01,
                0x1D, 0x28, 0x4B, 2, 0, 50, 1, 0x10, 0x06, 0x01};
        byte[] sent = SimulatedPrinter.receivedBytes();
        // Only the opening commands are compared; the label data follows them.
        assertArrayEquals(start, Arrays.copyOf(sent, start.length));

        // The text is printed: the label's first dark row (header 1F 50 4C, blank top rows at 5
        // and 6) is on the waste name's line, 13.3 mm down, not on the check marks or QR code below.
        int at = 0;
        // If the header never comes the scan runs past the end and the test fails with an
        // exception.
        while (!(sent[at] == 0x1F && sent[at + 1] == 0x50 && sent[at + 2] == 0x4C)) {
            at++;
        }
        // Little-endian, masked against sign extension: bytes 0x6A and 0x00 give 106.
        int firstRow = (sent[at + 5] & 0xFF) | (sent[at + 6] & 0xFF) << 8;
        // At 8 rows per millimetre the window is rows 104 to 151, 13 to 19 mm; 13.3 mm is about
        // row 106.
        assertTrue(String.valueOf(firstRow), firstRow >= 13 * 8 && firstRow < 19 * 8);
    }

    @Test
    public void paperOutAsksToContinueAndNoProgressFor20sCancels() {
        PrintActivity print = printScreen(true);
        // Out of paper before printing, so the job stops at its status check.
        SimulatedPrinter.setState(SimulatedPrinter.State.PAPER_OUT);
        click(print, R.id.btnPrint);
        waitLong("the continue dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(print.getString(R.string.missing_paper), ((TextView) ask.findViewById(R.id.back_message)).getText().toString());
        assertEquals(0, SimulatedPrinter.printedLabels());
        // Back to ready first, so the confirm resumes onto a printer that can print.
        SimulatedPrinter.setState(SimulatedPrinter.State.READY);
        ask.findViewById(R.id.btn_confirm).performClick();
        waitLong("the label printed", () -> SimulatedPrinter.printedLabels() == 1);

        // Two copies; nothing from the printer for 20 s while the app waits out the first one:
        // the job is cancelled and the second copy is not sent.
        waitLong("the last job to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(print, R.id.imgAdd);
        click(print, R.id.btnPrint);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Taken now so its state can be watched after the dialog goes.
        Thread job = BasePrinter.getCurrentPrinter().getPrintThread();
        // The count includes the earlier label, so 2 means this job's first copy went out; the
        // timed wait is the job waiting on the printer.
        waitLong("the first copy sent", () -> SimulatedPrinter.printedLabels() == 2 && job.getState() == Thread.State.TIMED_WAITING);
        // Advances only the looper's clock, 1 s past the 20 s timeout; the job thread's wait is
        // real time and is not cut short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertFalse(progress.isShowing());
        waitLong("the cancelled job to end", () -> !job.isAlive());
        // Still 2: the cancelled job never sent its second copy.
        assertEquals(2, SimulatedPrinter.printedLabels());
    }

    @Test
    public void aJobThatCannotRunEndsAndADroppedLinkLeavesNoVersion() {
        printScreen(true);
        // The entry's label never came (its request failed): the job ends at once, dialog closed.
        PrintActivity print = start(PrintActivity.class, new Intent().putExtra("wasteLedgerId", -1));
        waitUntil("the failed request", () -> "台账不存在".equals(toast()));
        click(print, R.id.btnPrint);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof NewProgressDialog);
        waitLong("the job to end", () -> !progress.isShowing());
        assertEquals(0, SimulatedPrinter.printedLabels());

        // Once the link drops the version is unknown, and a label then sent compares against none.
        BasePrinter printer = BasePrinter.getCurrentPrinter();
        // Dropped from the SDK side, not through the app's disconnect.
        BluetoothUtil.getInstance().closeConnection();
        waitUntil("the version forgotten", () -> printer.getQueryVersion() == null);
        // With no version known, the comparison is false.
        assertFalse(printer.compareFirmwareVersion(printer.getQueryVersion()));
    }

    @Test
    public void countStaysWithinOneAndNinetyNineAndPrintingWantsAPrinter() {
        PrintActivity print = printScreen(false);
        TextView count = print.findViewById(R.id.tvCount);
        click(print, R.id.imgSub);
        assertEquals("1", count.getText().toString());
        // 99 goes in first, so the 0 and empty entries that follow are seen to leave it unchanged.
        for (String typed : new String[]{"99", "0", ""}) {
            click(print, R.id.tvCount);
            type(print, R.id.editContent, typed);
            click(print, R.id.tvConfirm);
        }
        assertEquals("99", count.getText().toString());
        // At 99 the add button does nothing.
        click(print, R.id.imgAdd);
        assertEquals("99", count.getText().toString());

        // With no printer connected, printing shows a toast instead of starting a job.
        click(print, R.id.btnPrint);
        assertEquals(print.getString(R.string.main_printer), toast());
    }

    /**
     * A print job waits on the printer for seconds of real time; the app's 20 s timeout runs on the
     * looper's clock, held here: up to 60 s.
     */
    private static void waitLong(String what, BooleanSupplier condition) {
        waitUntil(what, 60, Duration.ZERO, condition);
    }

    /** Taps the first item of the list, or the view with this id in it. */
    private static void tapFirst(RecyclerView list, int id) {
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        // Id 0 taps the item itself; performClick is true only if a click listener ran.
        assertTrue((id == 0 ? item : item.findViewById(id)).performClick());
        idle();
    }

    private static String qrCode(Bitmap label) throws Exception {
        int w = label.getWidth(), h = label.getHeight();
        int[] pixels = new int[w * h];
        label.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Where nothing is drawn the preview is transparent: read it as the white label.
            int a = pixels[i] >>> 24, grey = ((pixels[i] >> 8 & 0xFF) * a + 255 * (255 - a)) / 255;
            // Multiplying by 0x010101 copies the grey into red, green and blue.
            pixels[i] = 0xFF000000 | grey * 0x010101;
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }
}
