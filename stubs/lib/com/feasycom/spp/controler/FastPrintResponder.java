package com.feasycom.spp.controler;

/**
 * Stand-in for the label printer's fastPrint side (part of the Feasycom SPP stand-in): reads the
 * fastPrint commands from the bytes {@link SimulatedPrinter} does not read itself and answers
 * them as the printer does.
 *
 * <pre>
 * One-byte commands, taken only when they stand alone (last byte received, or followed by a
 * fastPrint frame):
 *   87        ready query  -> state pack
 *   0D        end of job, 86 cancel: no answer
 * Frames: A5, command, payload length (4 bytes LE), payload:
 *   01 print:         task ID (2), copies (2), flags (1), bytes per row (2), rows (2), rows data
 *   02 changed rows:  task ID (2), copies (2), row count (2), bytes per row (2), per row its
 *                     index (2) and data
 *      each prints its copies when READY, answering a progress pack per copy; otherwise a
 *      state pack with the error
 *   10 clear buffer (no payload), 11 density, 12 speed, 13 paper separate type (1 byte each)
 * Answers: A5, command, payload length (2 bytes LE), payload, checksum (low byte of the sum of
 * the bytes before it):
 *   01 state:    one error code (00 = ready)                  6 bytes
 *   02 progress: task ID (2), printed copies (2), both LE      9 bytes
 * </pre>
 */
public class FastPrintResponder {

    private static final int HEADER = 0xA5;

    /**
     * Returns the number of bytes consumed as one complete fastPrint command (&gt;0),
     * 0 if the bytes at off don't start a fastPrint command, -1 if incomplete.
     */
    public static int consume(SimulatedPrinter printer, byte[] buf, int off, int len) {
        int c = buf[off] & 0xFF;
        if (c == 0x87 || c == 0x0D || c == 0x86) {
            if (len > 1 && !startsFrame(buf, off + 1, len - 1)) return 0;
            if (c == 0x87) reply(printer, 0x01, new byte[]{errorCode(SimulatedPrinter.getState())});
            return 1;
        }
        if (!startsFrame(buf, off, len)) return 0;
        int cmd = buf[off + 1] & 0xFF;
        if (len < 6) return -1;
        long length = u32(buf, off + 2);
        if (cmd >= 0x10) {
            if (length != (cmd == 0x10 ? 0 : 1)) return 0;
            return len < 6 + length ? -1 : 6 + (int) length;
        }
        // A print frame's length must agree with its own header, so stray bytes that happen to
        // begin with A5 01 or A5 02 are not taken for a frame.
        int p = off + 6;
        if (len < 6 + 8 + (cmd == 0x01 ? 1 : 0)) return -1;
        long expected = cmd == 0x01
                ? 9 + (long) u16(buf, p + 5) * u16(buf, p + 7)
                : 8 + (long) u16(buf, p + 4) * (2 + u16(buf, p + 6));
        if (length != expected) return 0;
        if (len < 6 + length) return -1;
        print(printer, u16(buf, p), u16(buf, p + 2));
        return 6 + (int) length;
    }

    private static boolean startsFrame(byte[] buf, int off, int len) {
        if ((buf[off] & 0xFF) != HEADER) return false;
        if (len < 2) return true;
        int cmd = buf[off + 1] & 0xFF;
        return cmd == 0x01 || cmd == 0x02 || (cmd >= 0x10 && cmd <= 0x13);
    }

    private static void print(SimulatedPrinter printer, int taskID, int copies) {
        for (int i = 1; i <= copies; i++) {
            SimulatedPrinter.State state = SimulatedPrinter.getState();
            if (state != SimulatedPrinter.State.READY) {
                reply(printer, 0x01, new byte[]{errorCode(state)});
                return;
            }
            printer.labelPrinted();
            reply(printer, 0x02, new byte[]{(byte) taskID, (byte) (taskID >> 8), (byte) i, (byte) (i >> 8)});
        }
    }

    private static void reply(SimulatedPrinter printer, int cmd, byte[] payload) {
        byte[] pack = new byte[payload.length + 5];
        pack[0] = (byte) HEADER;
        pack[1] = (byte) cmd;
        pack[2] = (byte) payload.length;
        pack[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, pack, 4, payload.length);
        int sum = 0;
        for (int i = 0; i < pack.length - 1; i++) sum += pack[i];
        pack[pack.length - 1] = (byte) sum;
        printer.reply(pack);
    }

    /** The fastPrint error code for the printer's state; 0 means ready. */
    static byte errorCode(SimulatedPrinter.State state) {
        switch (state) {
            case READY:
                return 0x00;
            case HEAD_OVERHEATED:
                return 0x01;
            case PAPER_OUT:
                return 0x10;
            case LABEL_NOT_DETECTED:
                return 0x11;
            case NO_GAP:
                return 0x13;
            case RIBBON_OUT:
                return 0x20;
            case RIBBON_UNRECOGNIZED:
                return 0x21;
            case MOVEMENT_ERROR:
            case PAPER_JAM:
                return 0x30;
            case COVER_OPEN:
                return 0x40;
            case CUTTER_ERROR:
                return 0x50;
            case LOW_BATTERY:
            case BATTERY_LOW_VOLTAGE:
                return 0x60;
            case BATTERY_OVERHEATED:
                return 0x61;
            case RFID_WRITE_FAILED:
                return 0x70;
            case CANCELLED:
                return (byte) 0x80;
            default:
                return (byte) 0xFF;
        }
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    private static long u32(byte[] b, int i) {
        return (b[i] & 0xFFL) | (b[i + 1] & 0xFFL) << 8 | (b[i + 2] & 0xFFL) << 16 | (b[i + 3] & 0xFFL) << 24;
    }
}
