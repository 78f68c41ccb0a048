package com.feasycom.spp.controler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the label printer at the other end of the SPP link (part of the Feasycom SPP
 * stand-in; tests drive it through the static calls). It keeps every byte it receives, reads
 * the commands below (buffering a command split over packets; a partial command left without
 * new bytes for 2 s is dropped, as a printer's receive timeout would), answers through
 * {@link #reply} and counts the labels it prints. Bytes that are none of these go to
 * {@link FastPrintResponder}; bytes neither side reads are skipped one at a time (ESC/POS,
 * CPCL and TSPL text and settings, ESC @ among them, are only kept).
 *
 * <pre>
 * Status:
 *   10 06 01  status query    -> 1 byte: bit0 1 (valid answer), bit1 0, bit4 error present,
 *                                bit5 suspended, bit6 cancelled. Ready = 01.
 *   10 06 02  error query     -> byte0: bit0 1, bit1 no gap, bit2 paper out, bit3 cover open,
 *                                bit4 movement error, bit5 head overheated, bit6 ribbon not
 *                                recognised, bit7 ribbon out; a second byte when the error is
 *                                one of: bit0 RFID write failed, bit1 cutter, bit2 paper jam,
 *                                bit3 low battery, bit4 label not detected, bit5 battery hot,
 *                                bit6 battery voltage low. 01 alone = unknown error.
 *   10 06 03  ribbon query    -> 1 byte: bit0 1, bit6 ribbon not recognised, bit7 ribbon out.
 *   10 06 04  cache query     -> 2 bytes, little-endian: labels the buffer can still take.
 *   10 06 05 n  continue query -> 8 bytes: 10 06 05 n, labels printed (2 bytes LE), labels the
 *             buffer can still take, then 0 when ready, else the fault's code (as fastPrint's).
 *   10 06 06  label height    -> 2 bytes LE: the loaded labels' height in mm.
 *   10 06 07  shutdown time   -> 1 byte: minutes (0 never).
 *   10 04 n   ESC/POS real-time status (n 1..4) -> 1 byte as ESC/POS defines it
 *             (1: bit3 offline; 2: bit2 cover open, bit5 paper end, bit6 error; 3: bit3 cutter
 *             error, bit5 unrecoverable, bit6 auto-recoverable (head hot); 4: bits5-6 paper end).
 *   1D 49 n   GS I (n 65 firmware version, 67 model, 68 serial) -> '_' text NUL;
 *             n 0x60 battery -> 2 bytes: volts, tenths (3.3 V when the battery is low, else 4.1 V).
 * Settings:
 *   1D 28 4B pL pH fn...  GS ( K (density, speed, page type and the others): kept; '9' '7' n
 *             sets the shutdown time.
 * Printing:
 *   1F 50 4C  label header: rows L H, blank top rows L H, bytes per row, 0, copies, label number,
 *             payload length (4 bytes little-endian); then the payload (rows: 16 n data, blank
 *             row 15 01); then the end command 1F 50 45. A complete job prints one label.
 *   1F 50 4E  label header, changed-rows form: rows L H, blank top rows L H, bytes per row, 0,
 *             first-label flag, copies L H, label count L H, label number L H, payload length
 *             (4 bytes LE); payload rows 1E 1A rowL rowH n data, blank row 1E 1B rowL rowH;
 *             then 1F 50 45. Prints one label.
 *   1D 76 30 m xL xH yL yH data   ESC/POS raster image; the data is skipped, not read as commands.
 * </pre>
 * Labels are printed (counted) only in the READY state.
 */
public class SimulatedPrinter {

    /** What the printer reports; status is the answer to 10 06 01, error the one to 10 06 02. */
    public enum State {
        READY(0x01),
        SUSPENDED(0x21),
        CANCELLED(0x41),
        NO_GAP(0x11, 0x03),
        PAPER_OUT(0x11, 0x05),
        COVER_OPEN(0x11, 0x09),
        MOVEMENT_ERROR(0x11, 0x11),
        HEAD_OVERHEATED(0x11, 0x21),
        RIBBON_UNRECOGNIZED(0x11, 0x41),
        RIBBON_OUT(0x11, 0x81),
        RFID_WRITE_FAILED(0x11, 0x01, 0x01),
        CUTTER_ERROR(0x11, 0x01, 0x02),
        PAPER_JAM(0x11, 0x01, 0x04),
        LOW_BATTERY(0x11, 0x01, 0x08),
        LABEL_NOT_DETECTED(0x11, 0x01, 0x10),
        BATTERY_OVERHEATED(0x11, 0x01, 0x20),
        BATTERY_LOW_VOLTAGE(0x11, 0x01, 0x40),
        UNKNOWN_ERROR(0x11, 0x01);

        final byte status;
        final byte[] error;

        State(int status, int... error) {
            this.status = (byte) status;
            this.error = new byte[error.length];
            for (int i = 0; i < error.length; i++) this.error[i] = (byte) error[i];
        }

        public boolean isError() {
            return error.length > 0;
        }
    }

    /** Where answers go: the SPP link currently open to this printer. */
    interface Link {
        void deliver(byte[] data);
    }

    static final String FIRMWARE_VERSION = "1.0.5";
    static final String MODEL = "SIM-LABEL";
    static final String SERIAL = "SN20240001";
    static final int CACHE_LABELS = 10;
    static final int LABEL_HEIGHT_MM = 100;
    private static final int SHUTDOWN_MINUTES = 30;
    private static final long RECEIVE_TIMEOUT = 2000;

    private static final SimulatedPrinter INSTANCE = new SimulatedPrinter();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SimulatedPrinter");
        t.setDaemon(true);
        return t;
    });
    private volatile Link link;
    private volatile State state = State.READY;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int packets;
    private int printed;
    private byte[] pending = new byte[0];
    private long lastReceive;
    private int shutdownMinutes = SHUTDOWN_MINUTES;

    private SimulatedPrinter() {
    }

    public static SimulatedPrinter getInstance() {
        return INSTANCE;
    }

    public static void setState(State state) {
        INSTANCE.state = state;
    }

    public static State getState() {
        return INSTANCE.state;
    }

    /** Every byte received since the last reset, in order. */
    public static byte[] receivedBytes() {
        synchronized (INSTANCE) {
            return INSTANCE.received.toByteArray();
        }
    }

    /** Number of packets (send calls) received since the last reset. */
    public static int packetCount() {
        synchronized (INSTANCE) {
            return INSTANCE.packets;
        }
    }

    /** Number of labels printed since the last reset. */
    public static int printedLabels() {
        synchronized (INSTANCE) {
            return INSTANCE.printed;
        }
    }

    /** Forgets everything received and printed and goes back to READY. */
    public static void reset() {
        synchronized (INSTANCE) {
            INSTANCE.received.reset();
            INSTANCE.packets = 0;
            INSTANCE.printed = 0;
            INSTANCE.pending = new byte[0];
            INSTANCE.state = State.READY;
            INSTANCE.shutdownMinutes = SHUTDOWN_MINUTES;
        }
    }

    void link(Link link) {
        this.link = link;
    }

    /** Counts one printed label (for responders that read other print protocols). */
    public synchronized void labelPrinted() {
        printed++;
    }

    /** Sends an answer back over the link, from the printer's worker thread. */
    public void reply(byte[] data) {
        final byte[] copy = data.clone();
        worker.execute(() -> {
            Link l = link;
            if (l != null) l.deliver(copy);
        });
    }

    /** One packet from the link. */
    synchronized void receive(byte[] bytes) {
        received.write(bytes, 0, bytes.length);
        packets++;
        long now = System.currentTimeMillis();
        if (pending.length > 0 && now - lastReceive > RECEIVE_TIMEOUT) pending = new byte[0];
        lastReceive = now;

        byte[] buf = new byte[pending.length + bytes.length];
        System.arraycopy(pending, 0, buf, 0, pending.length);
        System.arraycopy(bytes, 0, buf, pending.length, bytes.length);
        int pos = 0;
        while (pos < buf.length) {
            int used = readCommand(buf, pos, buf.length - pos);
            if (used == 0) used = FastPrintResponder.consume(this, buf, pos, buf.length - pos);
            if (used < 0) break;
            pos += used == 0 ? 1 : used;
        }
        pending = new byte[buf.length - pos];
        System.arraycopy(buf, pos, pending, 0, pending.length);
    }

    /** Bytes used by one of this printer's commands at off, 0 if none starts there, -1 if incomplete. */
    private int readCommand(byte[] b, int off, int len) {
        int c = b[off] & 0xFF;
        if (c != 0x10 && c != 0x1D && c != 0x1F) return 0;
        if (len < 3) return -1;
        int c1 = b[off + 1] & 0xFF, c2 = b[off + 2] & 0xFF;
        if (c == 0x10 && c1 == 0x06 && c2 >= 1 && c2 <= 7) {
            State s = state;
            if (c2 == 1) reply(new byte[]{s.status});
            else if (c2 == 2) reply(s.isError() ? s.error : new byte[]{0x01});
            else if (c2 == 3) reply(new byte[]{(byte) (0x01 | (s.isError() ? s.error[0] & 0xC0 : 0))});
            else if (c2 == 4) reply(new byte[]{CACHE_LABELS, 0});
            else if (c2 == 5) {
                if (len < 4) return -1;
                reply(new byte[]{0x10, 0x06, 0x05, b[off + 3], (byte) printed, (byte) (printed >> 8), CACHE_LABELS,
                        FastPrintResponder.errorCode(s)});
                return 4;
            } else if (c2 == 6) reply(new byte[]{LABEL_HEIGHT_MM, 0});
            else reply(new byte[]{(byte) shutdownMinutes});
            return 3;
        }
        if (c == 0x10 && c1 == 0x04 && c2 >= 1 && c2 <= 4) {
            reply(new byte[]{realTimeStatus(c2)});
            return 3;
        }
        if (c == 0x1D && c1 == 0x49 && c2 == 0x60) {
            boolean low = state == State.LOW_BATTERY || state == State.BATTERY_LOW_VOLTAGE;
            reply(low ? new byte[]{3, 3} : new byte[]{4, 1});
            return 3;
        }
        if (c == 0x1D && c1 == 0x28 && c2 == 0x4B) {
            if (len < 5) return -1;
            int size = 5 + u16(b, off + 3);
            if (len < size) return -1;
            if (size == 8 && b[off + 5] == '9' && b[off + 6] == '7') shutdownMinutes = b[off + 7] & 0xFF;
            return size;
        }
        if (c == 0x1D && c1 == 0x49) {
            String text = c2 == 65 ? FIRMWARE_VERSION : c2 == 67 ? MODEL : c2 == 68 ? SERIAL : null;
            if (text != null) {
                byte[] t = text.getBytes(StandardCharsets.US_ASCII);
                byte[] answer = new byte[t.length + 2];
                answer[0] = '_';
                System.arraycopy(t, 0, answer, 1, t.length);
                reply(answer);
            }
            return 3;
        }
        if (c == 0x1D && c1 == 0x76 && c2 == 0x30) {
            if (len < 8) return -1;
            int size = 8 + u16(b, off + 4) * u16(b, off + 6);
            return len < size ? -1 : size;
        }
        if (c == 0x1F && c1 == 0x50 && (c2 == 0x4C || c2 == 0x4E)) {
            int header = c2 == 0x4C ? 15 : 20;
            if (len < header) return -1;
            long payload = u32(b, off + header - 4);
            if (len < header + payload + 3) return -1;
            int end = off + header + (int) payload;
            if (b[end] == 0x1F && b[end + 1] == 0x50 && b[end + 2] == 0x45 && state == State.READY) {
                printed++;
            }
            return header + (int) payload + 3;
        }
        return 0;
    }

    private byte realTimeStatus(int n) {
        State s = state;
        int v = 0x12;
        if (n == 1 && s.isError()) v |= 0x08;
        if (n == 2) {
            if (s == State.COVER_OPEN) v |= 0x04;
            if (s == State.PAPER_OUT) v |= 0x20;
            if (s.isError()) v |= 0x40;
        }
        if (n == 3) {
            if (s == State.CUTTER_ERROR) v |= 0x08;
            else if (s == State.HEAD_OVERHEATED) v |= 0x40;
            else if (s.isError() && s != State.PAPER_OUT && s != State.COVER_OPEN) v |= 0x20;
        }
        if (n == 4 && s == State.PAPER_OUT) v |= 0x60;
        return (byte) v;
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    private static long u32(byte[] b, int i) {
        return (b[i] & 0xFFL) | (b[i + 1] & 0xFFL) << 8 | (b[i + 2] & 0xFFL) << 16 | (b[i + 3] & 0xFFL) << 24;
    }
}
