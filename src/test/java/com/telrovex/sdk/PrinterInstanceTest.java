package com.telrovex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.caltavan.app.printer.Printer112DC;
import com.feasycom.spp.controler.SimulatedPrinter;
import com.telrovex.sdk.bean.PrintStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** PrinterInstance's commands through BluetoothUtil and the SPP stand-in's printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrinterInstanceTest {

    private static final String MAC = "00:11:22:33:44:66";
    private static final Charset GBK = Charset.forName("GBK");

    private PrinterInstance printer;

    @Before
    public void connect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        SimulatedPrinter.reset();

        // PrinterInstance.init creates its instance once per JVM and binds it to the BluetoothUtil
        // of that moment; start both afresh so they belong together.
        Field instance = PrinterInstance.class.getDeclaredField("mPrinter");
        instance.setAccessible(true);
        instance.set(null, null);
        BluetoothUtil.init(context);
        PrinterInstance.init(context);
        printer = PrinterInstance.getInstance();
        printer.resetPrintStatus();

        BluetoothUtil.getInstance().connect(MAC, false);
        long end = System.currentTimeMillis() + 5000;
        while (!printer.isConnected() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(printer.isConnected());
    }

    @After
    public void disconnect() {
        BluetoothUtil.getInstance().closeConnection();
        shadowOf(Looper.getMainLooper()).idle();
        SimulatedPrinter.reset();
    }

    @Test
    public void sendBytesDataSplitsIntoPackets() {
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) ('a' + i % 26);

        assertEquals(1000, printer.sendBytesData(data, 5, 300));

        assertArrayEquals(data, SimulatedPrinter.receivedBytes());
        assertEquals(4, SimulatedPrinter.packetCount()); // 300 + 300 + 300 + 100
    }

    @Test
    public void cpclCallsReachThePrinter() {
        printer.startCpcl(384, 200, 1);
        printer.pringTextCpcl(4, 0, 1, 10, 20, "危险废物");
        printer.lineSegmentCpcl(2, 0, 50, 300, 50);
        printer.pringQrCpcl(0, 30, 60, 6, "M", "https://example.test/1");
        printer.printCpcl();

        String expected = "! 0 200 200 200 1\r\nPAGE-WIDTH 384\r\n"
                + "CENTER\r\nTEXT 4 0 10 20 危险废物\r\n"
                + "LINE 0 50 300 50 2\r\n"
                + "LEFT\r\nB QR 30 60 M 2 U 6\r\nMA,https://example.test/1\r\nENDQR\r\n"
                + "FORM\r\nPRINT\r\n";
        assertEquals(expected, new String(SimulatedPrinter.receivedBytes(), GBK));
    }

    @Test
    public void escCallsReachThePrinter() {
        printer.printCenteredTextEsc("标签");
        printer.setTextSizeEsc(1);
        printer.lineFeedEsc(3);
        printer.printCodeEsc((byte) 73, 80, 2, 2, "AB12");
        printer.feedToCutterEsc();

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        write(expected, 0x1B, 0x61, 1);
        expected.write("标签".getBytes(GBK), 0, 4);
        write(expected, 0x0A, 0x1D, 0x21, 0x11, 0x1B, 0x64, 3);
        write(expected, 0x1D, 0x68, 80, 0x1D, 0x77, 2, 0x1D, 0x48, 2, 0x1D, 0x6B, 73, 4, 'A', 'B', '1', '2', 0x0A);
        write(expected, 0x1D, 0x56, 66, 0);
        assertArrayEquals(expected.toByteArray(), SimulatedPrinter.receivedBytes());
    }

    @Test
    public void statusQueriesGetThePrintersAnswers() {
        assertArrayEquals(new byte[]{0x01}, printer.getPrinterStatusEsc());
        assertEquals("1.0.5", printer.getQueryVersionEsc());
        assertArrayEquals(new byte[]{10, 0}, printer.getPrinterCacheSizeEsc());

        SimulatedPrinter.setState(SimulatedPrinter.State.PAPER_OUT);
        assertArrayEquals(new byte[]{0x11}, printer.getPrinterStatusEsc());
        assertArrayEquals(new byte[]{0x05}, printer.getPrinterErrorStatusEsc());
        assertArrayEquals(new byte[]{0x72}, printer.getPrinterTransmissionStatusEsc(4));

        byte[] sent = SimulatedPrinter.receivedBytes();
        assertArrayEquals(new byte[]{0x10, 0x06, 0x01}, java.util.Arrays.copyOfRange(sent, 0, 3));
    }

    @Test
    public void labelIsPrintedOnlyWhenReady() {
        List<PrintStatus> reports = new ArrayList<>();
        printer.printLabelQ1Esc(testBitmap(), 1, 1, -1, -1, 0, 0, 0, reports::add);
        assertEquals(1, SimulatedPrinter.printedLabels());
        assertEquals(1, reports.size());
        assertEquals(1, reports.get(0).currentPrintingNumber);
        assertFalse(reports.get(0).isPaper);

        SimulatedPrinter.setState(SimulatedPrinter.State.COVER_OPEN);
        printer.printLabelQ1Esc(testBitmap(), 1, 1, -1, -1, 0, 0, 0, reports::add);
        assertEquals(1, SimulatedPrinter.printedLabels());
        assertTrue(reports.get(1).isUpperCoverOpen);
    }

    @Test
    public void basePrinterStatusAndLabelJobAreUnderstood() {
        TestPrinter base = new TestPrinter();
        assertArrayEquals(new byte[]{0x01}, base.getPrintStatus(1, true));
        SimulatedPrinter.reset();

        byte[] job = base.labelJob(PrintUtils.compressBitmap(testBitmap(), 4, 2));
        base.send(job);
        assertEquals(1, SimulatedPrinter.printedLabels());
        assertArrayEquals(job, SimulatedPrinter.receivedBytes());

        SimulatedPrinter.setState(SimulatedPrinter.State.HEAD_OVERHEATED);
        assertArrayEquals(new byte[]{0x11}, base.getPrintStatus(1, true));
        assertArrayEquals(new byte[]{0x21}, base.getPrintStatus(2, true));
    }

    @Test
    public void printer112DcPrintsALabelOrReportsTheFault() {
        List<PrintStatus> reports = new ArrayList<>();
        TestPrinter base = new TestPrinter();
        base.prepare(reports);
        base.print(1);
        assertEquals(1, SimulatedPrinter.printedLabels());
        assertEquals(1, reports.size());
        assertEquals(1, reports.get(0).currentPrintingNumber);

        SimulatedPrinter.setState(SimulatedPrinter.State.PAPER_OUT);
        base.print(1);
        assertEquals(1, SimulatedPrinter.printedLabels());
        assertTrue(reports.get(1).isPaper);
    }

    @Test
    public void scanReportsBondedDevicesAndUnknownAddressesDoNotConnect() throws Exception {
        List<String> found = new ArrayList<>();
        BluetoothUtil.getInstance().setDeviceFoundImp((device, rssi) -> found.add(device.getAddress()));
        BluetoothUtil.getInstance().startScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(MAC), found);

        BluetoothUtil.getInstance().connect("00:11:22:33:44:77", false);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(printer.isConnected());
    }

    @Test
    public void nothingIsSentWithoutAConnection() {
        BluetoothUtil.getInstance().closeConnection();
        assertFalse(printer.isConnected());

        assertEquals(-1, printer.sendBytesData(new byte[]{1, 2, 3}));
        printer.printTextEsc("abc");
        printer.startCpcl(384, 200, 1);
        assertEquals(0, printer.getPrinterStatusEsc().length);

        assertEquals(0, SimulatedPrinter.receivedBytes().length);
    }

    /** 32 x 16 dots, white with a black bar across rows 4 to 9. */
    private static Bitmap testBitmap() {
        Bitmap bmp = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
        int[] row = new int[32];
        for (int y = 0; y < 16; y++) {
            java.util.Arrays.fill(row, y >= 4 && y < 10 ? Color.BLACK : Color.WHITE);
            bmp.setPixels(row, 0, 32, 0, y, 32, 1);
        }
        return bmp;
    }

    private static void write(ByteArrayOutputStream out, int... bytes) {
        for (int b : bytes) out.write(b);
    }

    /** Reaches the label building and status query of the app's default printer. */
    private static class TestPrinter extends Printer112DC {
        byte[] labelJob(Bitmap bmp) {
            return generateLabelInstructions(bmp, 1, 1, 1);
        }

        void send(byte[] data) {
            sendBytesData(data, getTimeInterval(), 16);
        }

        void prepare(List<PrintStatus> reports) {
            _context = RuntimeEnvironment.getApplication();
            callback = reports::add;
            queryVersion = "";
            mBitmap = testBitmap();
        }

        /** One label of the job, as printExcute sends it. */
        void print(int seq) {
            sendPrintData(seq);
        }
    }
}
