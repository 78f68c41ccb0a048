package com.telrovex.fastPrint.sdk;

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

import com.feasycom.spp.controler.SimulatedPrinter;
import com.telrovex.fastPrint.sdk.interfaces.IPrintImageProvider;
import com.telrovex.fastPrint.sdk.interfaces.IPrintProgressChangedCallbackHandler;
import com.telrovex.fastPrint.sdk.interfaces.IPrintTask;
import com.telrovex.fastPrint.sdk.interfaces.IPrintTaskStateChangedCallbackHandler;
import com.telrovex.sdk.BluetoothUtil;
import com.telrovex.sdk.CustomBluetoothDevice;
import com.telrovex.sdk.PrintStatusConverter;
import com.telrovex.sdk.PrinterInstance;
import com.telrovex.sdk.bean.PrintStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** An image task through PrinterBase, CustomBluetoothDevice and the SPP stand-in's printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrinterBaseTest {

    private static final String MAC = "00:11:22:33:44:55";

    @Before
    public void connect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        SimulatedPrinter.reset();

        // PrinterInstance.init only creates the instance once per JVM, and it binds to the
        // BluetoothUtil of that moment; start both afresh so they belong together.
        Field printer = PrinterInstance.class.getDeclaredField("mPrinter");
        printer.setAccessible(true);
        printer.set(null, null);
        BluetoothUtil.init(context);
        PrinterInstance.init(context);
        PrinterInstance.getInstance().resetPrintStatus();

        BluetoothUtil.getInstance().connect(MAC, false);
        long end = System.currentTimeMillis() + 5000;
        while (!BluetoothUtil.getInstance().isConnected() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(BluetoothUtil.getInstance().isConnected());
    }

    @After
    public void disconnect() {
        BluetoothUtil.getInstance().closeConnection();
        SimulatedPrinter.reset();
    }

    @Test
    public void imageTaskCompletesWithProgress() throws Exception {
        TestTask task = new TestTask(2);
        PrinterBase printer = newPrinter();
        printer.print(task);

        assertTrue(task.ended.await(15, TimeUnit.SECONDS));
        assertEquals(PrintTaskState.Completed, task.getPrintTaskState());
        assertEquals(Collections.singletonList(PrintTaskState.Completed), task.states);
        assertEquals(List.of(1, 2), task.progress);
        assertEquals(2, task.getPrintedCount());
        assertEquals(2, SimulatedPrinter.printedLabels());

        PrintStatus status = new PrintStatusConverter().GetPrintStatus(task);
        assertEquals(2, status.currentPrintingNumber);
        assertFalse(status.isPaper);
    }

    @Test
    public void paperOutEndsTaskInFault() throws Exception {
        SimulatedPrinter.setState(SimulatedPrinter.State.PAPER_OUT);
        TestTask task = new TestTask(1);
        PrinterBase printer = newPrinter();
        printer.print(task);

        assertTrue(task.ended.await(15, TimeUnit.SECONDS));
        assertEquals(PrintTaskState.Fault, task.getPrintTaskState());
        assertEquals(PrinterError.PaperRunOut, task.getError());
        assertEquals(PrinterError.PaperRunOut, printer.getPrinterError());
        assertTrue(task.progress.isEmpty());
        assertEquals(0, SimulatedPrinter.printedLabels());

        PrintStatus status = new PrintStatusConverter().GetPrintStatus(task);
        assertTrue(status.isPaper);
    }

    private static PrinterBase newPrinter() {
        PrinterBase printer = new PrinterBase(new CustomBluetoothDevice());
        printer.setMaxRowDataWidth(384);
        printer.setMaxBufferRowCount(1000);
        return printer;
    }

    /** One 64 x 40 page with a black bar, printed repeatCount times. */
    private static class TestTask implements IPrintTask, IPrintImageProvider,
            IPrintProgressChangedCallbackHandler, IPrintTaskStateChangedCallbackHandler {
        final int repeatCount;
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
        final List<PrintTaskState> states = Collections.synchronizedList(new ArrayList<PrintTaskState>());
        final CountDownLatch ended = new CountDownLatch(1);
        volatile int printedCount;
        volatile PrintTaskState state;
        volatile PrinterError error;

        TestTask(int repeatCount) {
            this.repeatCount = repeatCount;
        }

        @Override
        public Bitmap GenerateBitmap(int pageIndex) {
            Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            for (int y = 10; y < 20; y++) {
                for (int x = 8; x < 56; x++) {
                    bitmap.setPixel(x, y, Color.BLACK);
                }
            }
            return bitmap;
        }

        @Override
        public void OnPrintProgressChangedCallback(IPrintTask printTask, int printedCount) {
            progress.add(printedCount);
        }

        @Override
        public void OnPrintTaskStateChangedCallback(IPrintTask printTask, PrintTaskState printTaskState) {
            states.add(printTaskState);
            ended.countDown();
        }

        @Override
        public List<Integer> getPages() {
            return Collections.singletonList(0);
        }

        @Override
        public int getRepeatCount() {
            return repeatCount;
        }

        @Override
        public int getPrintedCount() {
            return printedCount;
        }

        @Override
        public void setPrintedCount(int printedCount) {
            this.printedCount = printedCount;
        }

        @Override
        public Integer getPrintSpeed() {
            return 3;
        }

        @Override
        public Integer getPrintDensity() {
            return 8;
        }

        @Override
        public PaperSeparateType getPaperSeparateType() {
            return PaperSeparateType.Gap;
        }

        @Override
        public PrintTaskState getPrintTaskState() {
            return state;
        }

        @Override
        public void setPrintTaskState(PrintTaskState printTaskState) {
            state = printTaskState;
        }

        @Override
        public PrinterError getError() {
            return error;
        }

        @Override
        public void setError(PrinterError error) {
            this.error = error;
        }

        @Override
        public IPrintImageProvider getPrintImageProvider() {
            return this;
        }

        @Override
        public IPrintProgressChangedCallbackHandler getPrintProgressChangedCallbackHandler() {
            return this;
        }

        @Override
        public IPrintTaskStateChangedCallbackHandler getPrintTaskStateChangedCallbackHandler() {
            return this;
        }
    }
}
