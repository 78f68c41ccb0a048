/*
 * Sends image print tasks through PrinterBase over a CustomBluetoothDevice to SimulatedPrinter,
 * after BluetoothUtil has connected to it, and checks the state, error, progress and label count
 * each task ends with. TestTask is at once the task, its image provider and both callback
 * handlers, so whatever PrinterBase reports lands in its fields and its latch. print queues the
 * tasks on one PrinterBase, waits for each task's state callback and then for the print thread to
 * end before the next test begins. The cases are a normal run, paper out, two queued tasks and a
 * task resumed after one printed copy.
 */
package com.telrovex.fastPrint.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.caltavan.app.JobTestBase;
import com.feasycom.spp.controler.SimulatedPrinter;
import com.telrovex.fastPrint.sdk.interfaces.IPrintImageProvider;
import com.telrovex.fastPrint.sdk.interfaces.IPrintProgressChangedCallbackHandler;
import com.telrovex.fastPrint.sdk.interfaces.IPrintTask;
import com.telrovex.fastPrint.sdk.interfaces.IPrintTaskStateChangedCallbackHandler;
import com.telrovex.sdk.BluetoothUtil;
import com.telrovex.sdk.CustomBluetoothDevice;
import com.telrovex.sdk.PrintStatusConverter;
import com.telrovex.sdk.bean.PrintStatus;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** An image task through PrinterBase and CustomBluetoothDevice to the connected printer. */
public class PrinterBaseTest extends JobTestBase {
    private static final String MAC = "00:11:22:33:44:55";

    @Before
    public void connect() {
        printerNearby(MAC);
        BluetoothUtil.getInstance().connect(MAC, false);
        // Tests start only once isConnected holds, since connect is not relied on to have finished
        // when it returns.
        waitUntil("the printer connected", BluetoothUtil.getInstance()::isConnected);
    }

    @Test
    public void imageTaskCompletesWithProgress() throws Exception {
        // Two copies of one page: progress must report 1 and then 2, and two labels must come out.
        TestTask task = new TestTask(2);
        print(task);
        assertEquals(PrintTaskState.Completed, task.state);
        assertEquals(List.of(1, 2), task.progress);
        assertEquals(2, SimulatedPrinter.printedLabels());
        // PrintStatusConverter maps the finished task to a PrintStatus whose currentPrintingNumber
        // equals the copies printed.
        assertEquals(2, new PrintStatusConverter().GetPrintStatus(task).currentPrintingNumber);
    }

    @Test
    public void paperOutEndsTheTaskInFault() throws Exception {
        // Set before printing, so the printer already reports paper out for the first copy.
        SimulatedPrinter.setState(SimulatedPrinter.State.PAPER_OUT);
        TestTask task = new TestTask(1);
        print(task);
        assertEquals(PrintTaskState.Fault, task.state);
        assertEquals(PrinterError.PaperRunOut, task.error);
        // No copy was printed, so no progress callback came and no label was counted.
        assertTrue(task.progress.isEmpty());
        assertEquals(0, SimulatedPrinter.printedLabels());
        PrintStatus status = new PrintStatusConverter().GetPrintStatus(task);
        // A Fault with PaperRunOut maps to the paper flag and not to the unknown-error flag.
        assertTrue(status.isPaper);
        assertFalse(status.isUnknownError);
    }

    @Test
    public void queuedTasksRunOneAfterTheOther() throws Exception {
        TestTask first = new TestTask(1);
        TestTask second = new TestTask(2);
        // Both tasks go on the same PrinterBase; their 1 + 2 copies make the 3 labels counted
        // below.
        print(first, second);
        assertEquals(PrintTaskState.Completed, first.state);
        assertEquals(PrintTaskState.Completed, second.state);
        assertEquals(List.of(1), first.progress);
        // Each task counts its own copies from 1; the second does not continue from the first.
        assertEquals(List.of(1, 2), second.progress);
        assertEquals(3, SimulatedPrinter.printedLabels());
    }

    @Test
    public void aResumedTaskPrintsOnlyTheCopiesLeft() throws Exception {
        TestTask task = new TestTask(3);
        // Marking one of three copies as printed leaves two, so progress goes on at 2 and 3 and
        // only two labels come out.
        task.printed = 1;
        print(task);
        assertEquals(PrintTaskState.Completed, task.state);
        assertEquals(List.of(2, 3), task.progress);
        assertEquals(2, SimulatedPrinter.printedLabels());
    }

    /**
     * Queues the tasks (each one 64 x 40 page with a black bar, printed its copies) on one printer
     * and waits for each to end, then for the print thread, so that its StopListen cannot unregister
     * the next test's device.
     */
    private static void print(TestTask... tasks) throws Exception {
        PrinterBase printer = new PrinterBase(new CustomBluetoothDevice());
        printer.setMaxRowDataWidth(384);
        printer.setMaxBufferRowCount(1000);
        for (TestTask task : tasks) {
            printer.print(task);
        }
        for (TestTask task : tasks) {
            // Waits at most 15 s for each task's state callback, so a task that never ends fails
            // the test instead of hanging it.
            assertTrue(task.ended.await(15, TimeUnit.SECONDS));
        }
        // join gives no result, so isAlive is checked afterwards to fail when the thread outlives
        // the 15 s.
        printer._printThread.join(15000);
        assertFalse(printer._printThread.isAlive());
    }

    /**
     * A one-page task printed copies times, whose getters and setters just hold what PrinterBase
     * reads and writes.
     */
    private static class TestTask implements IPrintTask, IPrintImageProvider,
            IPrintProgressChangedCallbackHandler, IPrintTaskStateChangedCallbackHandler {
        final int copies;
        /**
         * The test thread reads these after the latch while PrinterBase may write them from its
         * print thread, hence the synchronized list and the volatile fields.
         */
        final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
        /**
         * Released by the first state callback of any kind.
         */
        final CountDownLatch ended = new CountDownLatch(1);
        volatile int printed;
        volatile PrintTaskState state;
        volatile PrinterError error;

        TestTask(int copies) {
            this.copies = copies;
        }

        @Override
        public Bitmap GenerateBitmap(int pageIndex) {
            Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            // Draws a 48 x 10 black bar at (8, 10): i % 48 is the column and i / 48 the row, so i
            // = 100 sets pixel (12, 12).
            for (int i = 0; i < 48 * 10; i++) bitmap.setPixel(8 + i % 48, 10 + i / 48, Color.BLACK);
            return bitmap;
        }

        @Override
        public void OnPrintProgressChangedCallback(IPrintTask printTask, int printedCount) {
            progress.add(printedCount);
        }

        @Override
        public void OnPrintTaskStateChangedCallback(IPrintTask printTask, PrintTaskState printTaskState) {
            // The state argument is not kept here; the state field is written only through
            // setPrintTaskState.
            ended.countDown();
        }

        @Override public List<Integer> getPages() { return Collections.singletonList(0); }
        @Override public int getRepeatCount() { return copies; }
        @Override public int getPrintedCount() { return printed; }
        @Override public void setPrintedCount(int printedCount) { printed = printedCount; }
        /**
         * Speed, density and gap separation are the same fixed values for every task.
         */
        @Override public Integer getPrintSpeed() { return 3; }
        @Override public Integer getPrintDensity() { return 8; }
        @Override public PaperSeparateType getPaperSeparateType() { return PaperSeparateType.Gap; }
        @Override public PrintTaskState getPrintTaskState() { return state; }
        @Override public void setPrintTaskState(PrintTaskState printTaskState) { state = printTaskState; }
        @Override public PrinterError getError() { return error; }
        @Override public void setError(PrinterError error) { this.error = error; }
        @Override public IPrintImageProvider getPrintImageProvider() { return this; }
        @Override public IPrintProgressChangedCallbackHandler getPrintProgressChangedCallbackHandler() { return this; }
        @Override public IPrintTaskStateChangedCallbackHandler getPrintTaskStateChangedCallbackHandler() { return this; }
    }
}
