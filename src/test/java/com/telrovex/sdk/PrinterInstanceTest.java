/*
 * Connects the shared PrinterInstance to SimulatedPrinter and checks byte for byte what its CPCL,
 * TSPL and ESC commands put on the link, plus what its status queries and its label print return.
 * SimulatedPrinter.receivedBytes holds what arrived, reset clears it and setState changes how the
 * printer answers, as with paper out. Further cases cut the link by emptying the bonded devices
 * and wait for a reconnect, and close the connection to check that nothing is sent without it.
 */
package com.telrovex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.caltavan.app.JobTestBase;
import com.feasycom.spp.controler.FscSppCentralApiImp;
import com.feasycom.spp.controler.SimulatedPrinter;
import com.telrovex.sdk.bean.PrintStatus;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

/** PrinterInstance's CPCL, TSPL and ESC calls and status queries reach the connected printer. */
public class PrinterInstanceTest extends JobTestBase {
    private static final String MAC = "00:11:22:33:44:66";
    /**
     * Text inside the commands travels as GBK, so the expected strings are encoded and decoded
     * with it.
     */
    private static final Charset GBK = Charset.forName("GBK");

    private PrinterInstance printer;

    @Before
    public void connect() {
        printerNearby(MAC);
        // App.onCreate made BluetoothUtil and PrinterInstance (JobTestBase binds the latter afresh).
        printer = PrinterInstance.getInstance();
        printer.connect(MAC);
        waitUntil("the printer connected", printer::isConnected);
    }

    @Test
    public void cpclAndTsplCallsReachThePrinter() {
        // In the expected text 384 becomes PAGE-WIDTH 384 and the last argument 1 ends the header
        // line.
        printer.startCpcl(384, 200, 1);
        // This call yields CENTER and then TEXT 4 0 10 20 followed by the text.
        printer.pringTextCpcl(4, 0, 1, 10, 20, "危险废物");
        // The width 2 moves from the first argument to the end of the LINE command.
        printer.lineSegmentCpcl(2, 0, 50, 300, 50);
        // 30 and 60 become the position and 6 the U value of the B QR line, preceded by LEFT; the
        // data follows MA, on its own line and ENDQR closes it.
        printer.pringQrCpcl(0, 30, 60, 6, "M", "https://example.test/1");
        printer.printCpcl();
        // printCpcl adds FORM and PRINT; every line ends in CR LF.
        assertEquals("! 0 200 200 200 1\r\nPAGE-WIDTH 384\r\n"
                + "CENTER\r\nTEXT 4 0 10 20 危险废物\r\n"
                + "LINE 0 50 300 50 2\r\n"
                + "LEFT\r\nB QR 30 60 M 2 U 6\r\nMA,https://example.test/1\r\nENDQR\r\n"
                + "FORM\r\nPRINT\r\n", new String(SimulatedPrinter.receivedBytes(), GBK));

        // Emptied so that the TSPL check sees only its own bytes.
        SimulatedPrinter.reset();
        Bitmap bar = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        bar.eraseColor(Color.WHITE);
        bar.setPixel(0, 0, Color.BLACK);
        // A 16-dot row is 2 bytes and the bitmap has 2 rows, giving BITMAP 5,6,2,2,0 at position
        // 5, 6 on a 40 x 30 mm label.
        printer.printLabelPT801Tspl(bar, 5, 6, 40, 30, 1, null);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Row 0 has only dot 0 black, so its bytes are 0x7F (the top bit cleared) and 0xFF; row 1
        // is all white, 0xFF 0xFF.
        expected.writeBytes("SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\nCLS\r\nBITMAP 5,6,2,2,0,".getBytes(GBK));
        // One row of 16 dots is 2 bytes, 0 for a black dot.
        write(expected, 0x7F, 0xFF, 0xFF, 0xFF);
        expected.writeBytes("\r\nPRINT 1,1\r\n".getBytes(GBK));
        assertArrayEquals(expected.toByteArray(), SimulatedPrinter.receivedBytes());
    }

    @Test
    public void escCallsAndStatusQueriesReachThePrinter() {
        printer.printCenteredTextEsc("标签");
        printer.setTextSizeEsc(1);
        printer.lineFeedEsc(3);
        printer.printCodeEsc((byte) 73, 80, 2, 2, "AB12");
        printer.feedToCutterEsc();
        // The answers come from SimulatedPrinter in its current state, so the error status is read
        // only after paper out is set.
        assertArrayEquals(new byte[]{0x01}, printer.getPrinterStatusEsc());
        assertEquals("1.0.5", printer.getQueryVersionEsc());
        SimulatedPrinter.setState(SimulatedPrinter.State.PAPER_OUT);
        assertArrayEquals(new byte[]{0x05}, printer.getPrinterErrorStatusEsc());

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        write(expected, 0x1B, 0x61, 1);
        expected.writeBytes("标签".getBytes(GBK));
        // A line feed ends the centred text, setTextSizeEsc(1) appears as GS ! 0x11 and
        // lineFeedEsc(3) as ESC d 3.
        write(expected, 0x0A, 0x1D, 0x21, 0x11, 0x1B, 0x64, 3);
        // Height 80, width 2 and text position 2 are set first, then GS k with type 73, the data
        // length 4, the data and a line feed.
        write(expected, 0x1D, 0x68, 80, 0x1D, 0x77, 2, 0x1D, 0x48, 2, 0x1D, 0x6B, 73, 4, 'A', 'B', '1', '2', 0x0A);
        write(expected, 0x1D, 0x56, 66, 0);
        // The three query requests appear after the print commands, in the order they were made.
        write(expected, 0x10, 0x06, 0x01, 0x1D, 0x49, 65, 0x10, 0x06, 0x02);
        assertArrayEquals(expected.toByteArray(), SimulatedPrinter.receivedBytes());
    }

    @Test
    public void continueQueryTakesTheEightByteAnswer() {
        PrintStatus[] status = new PrintStatus[1];
        // The result is read right after the call, so the callback must already have run; the
        // one-element array lets the lambda store it.
        printer.sendPrintWhetherContinueData("", false, s -> status[0] = s);
        assertTrue(status[0].isContinue);
        SimulatedPrinter.setState(SimulatedPrinter.State.PAPER_OUT);
        printer.sendPrintWhetherContinueData("", false, s -> status[0] = s);
        assertFalse(status[0].isContinue);
        assertEquals(0x10, status[0].printType);
    }

    @Test
    public void shutdownTimeIsThePrintersOwn() {
        printer.setShutdownTime(45);
        assertEquals(45, printer.getShutdownTime());
    }

    @Test
    public void printLabelNewEscPrintsALabel() {
        Bitmap label = Bitmap.createBitmap(16, 4, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.BLACK);
        PrintStatus[] status = new PrintStatus[1];
        printer.printLabelNewEsc("SN1", label, 0, 1, 14, 1, 1, 0, s -> status[0] = s);
        assertEquals(1, SimulatedPrinter.printedLabels());
        assertEquals(1, status[0].currentPrintingNumber);
    }

    @Test
    public void aDroppedLinkIsReconnectedAfterAFailedAttempt() throws InterruptedException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> inRange = adapter.getBondedDevices();
        // The printer goes out of range: the link drops and the first reconnect attempt fails.
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        // The link is cut in the SPP layer rather than through printer, so printer must notice the
        // drop and reconnect by itself.
        FscSppCentralApiImp.getInstance(app).disconnect(MAC);
        assertFalse(printer.isConnected());
        Thread.sleep(500);
        // Back in range: a later attempt connects it again.
        shadowOf(adapter).setBondedDevices(inRange);
        waitUntil("the printer reconnected", printer::isConnected);
    }

    @Test
    public void nothingIsSentWithoutAConnection() {
        // Closed first, so every call below runs without a link.
        printer.closeConnection();
        assertFalse(printer.isConnected());

        // sendBytesData returns -1 without a link, the print calls send nothing and the status
        // query gives an empty array rather than null.
        assertEquals(-1, printer.sendBytesData(new byte[]{1, 2, 3}));
        printer.printTextEsc("abc");
        printer.startCpcl(384, 200, 1);
        assertEquals(0, printer.getPrinterStatusEsc().length);
        assertEquals(0, SimulatedPrinter.receivedBytes().length);
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits of each int, so 0xFF and 'A' go in as
     * single bytes.
     */
    private static void write(ByteArrayOutputStream out, int... bytes) {
        for (int b : bytes) out.write(b);
    }
}
